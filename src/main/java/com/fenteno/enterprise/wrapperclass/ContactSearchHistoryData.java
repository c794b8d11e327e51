/*
 * Stores contact search history as a JSON array in shared preferences under a caller-given key and
 * reads it back, so saveList and getList must use the same key.
 */
package com.fenteno.enterprise.wrapperclass;

import com.zalvarel.sdk.util.GsonListUtil;
import com.google.gson.Gson;
import com.fenteno.enterprise.entity.ContactSearchHistoryMultiItemEntity;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchHistoryData {

    public void saveList(String sharedPreferencesKey, List<ContactSearchHistoryMultiItemEntity> listData) {
        // A null list leaves the stored value untouched; an empty list overwrites it with an empty
        // JSON array.
        if (listData == null) return;
        Gson gson = new Gson();
        AppUtil.sharedPreferencesPutString(sharedPreferencesKey, gson.toJson(listData));
    }

    public List<ContactSearchHistoryMultiItemEntity> getList(String sharedPreferencesKey) {
        List<ContactSearchHistoryMultiItemEntity> list = new ArrayList<>();
        String json = AppUtil.sharedPreferencesGetString(sharedPreferencesKey, null);
        if (json != null) {
            Gson gson = new Gson();
            GsonListUtil<ContactSearchHistoryMultiItemEntity> gsonListUtil = new GsonListUtil<>();
            list = gsonListUtil.getList(gson, json, ContactSearchHistoryMultiItemEntity.class);
        }

        // Both an absent key and a stored empty array end here with no rows, and get one
        // TYPE_HISTORY_HEAD item so the screen still has a header row.
        if (list.size() == 0) {
            list.add(new ContactSearchHistoryMultiItemEntity(ContactSearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType()));
        }

        return list;
    }

}
