/*
 * Saves search history entries to shared preferences as JSON under the caller's key and loads them
 * back, so both calls need the same key.
 */
package com.fenteno.enterprise.wrapperclass;

import com.zalvarel.sdk.util.GsonListUtil;
import com.google.gson.Gson;
import com.fenteno.enterprise.entity.SearchHistoryMultiItemEntity;
import com.fenteno.enterprise.enums.SearchHistoryMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryData {

    public void saveList(String sharedPreferencesKey, List<SearchHistoryMultiItemEntity> listData) {
        // Null input skips the write and keeps any earlier history.
        if (listData == null) return;
        Gson gson = new Gson();
        AppUtil.sharedPreferencesPutString(sharedPreferencesKey, gson.toJson(listData));
    }

    public List<SearchHistoryMultiItemEntity> getList(String sharedPreferencesKey) {
        List<SearchHistoryMultiItemEntity> list = new ArrayList<>();
        String json = AppUtil.sharedPreferencesGetString(sharedPreferencesKey, null);
        if (json != null) {
            Gson gson = new Gson();
            GsonListUtil<SearchHistoryMultiItemEntity> gsonListUtil = new GsonListUtil<>();
            list = gsonListUtil.getList(gson,json, SearchHistoryMultiItemEntity.class);
        }

        // An absent or empty history is replaced by a single TYPE_HISTORY_HEAD item, so the caller
        // still gets a header row.
        if (list.size() == 0) {
            list.add(new SearchHistoryMultiItemEntity(SearchHistoryMultiItemEnum.TYPE_HISTORY_HEAD.getItemType()));
        }

        return list;
    }

}
