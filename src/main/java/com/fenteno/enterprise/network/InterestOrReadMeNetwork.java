/*
 * Loads one page of one of two lists, "who viewed me" or "who is interested in me", by matching
 * title against two fixed strings. The same strings pick both the endpoint URL and the item type.
 * Records are parsed into InterestOrReadMeMultiItemEntity objects, and each is tagged with that
 * item type. They are then delivered as a List<MultiItemEntity> together with the server's
 * total_page for paging.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.InterestOrReadMeMultiItemEntity;
import com.fenteno.enterprise.enums.InterestOrReadMeMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class InterestOrReadMeNetwork {

    public void request(String title, int page) {
        // url stays null for any title other than the two matched below.
        String url = null;
        if ("谁看过我".equals(title)) {
            url = UrlConstants.READ_ME;
        } else if ("谁对我感兴趣".equals(title)) {
            url = UrlConstants.INTEREST_ME;
        }

        HttpParams params = new HttpParams();
        params.put("page", page);

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                JsonData dataJsonData = jsonData.optJson("data");
                String recordsStr = dataJsonData.optString("records");
                List<MultiItemEntity> list = new ArrayList<>();
                // An empty records value still succeeds, with an empty list and the server's
                // total_page, so paging code can stop cleanly.
                if (AppUtil.isEmptyNetworkInfo(recordsStr)) {
                    onOK(list, dataJsonData.optInt("total_page"));
                } else {
                    // READ_ME is the default item type, so a title matching neither string yields
                    // read-me items.
                    int itemType = InterestOrReadMeMultiItemEnum.READ_ME.getItemType();
                    if ("谁看过我".equals(title)) {
                        itemType = InterestOrReadMeMultiItemEnum.READ_ME.getItemType();
                    } else if ("谁对我感兴趣".equals(title)) {
                        itemType = InterestOrReadMeMultiItemEnum.INTEREST_ME.getItemType();
                    }

                    Gson gson = new Gson();
                    GsonListUtil<InterestOrReadMeMultiItemEntity> gsonListUtil = new GsonListUtil<>();
                    List<InterestOrReadMeMultiItemEntity> colleges = gsonListUtil.getList(gson, recordsStr, InterestOrReadMeMultiItemEntity.class);
                    // Each entity is tagged in place before being copied into the result, so the
                    // adapter can choose a layout per item type.
                    for (InterestOrReadMeMultiItemEntity entity : colleges) {
                        entity.setItemType(itemType);
                    }
                    // addAll widens the element type from the concrete entity to the
                    // MultiItemEntity interface that onOK expects.
                    list.addAll(colleges);
                    onOK(list, dataJsonData.optInt("total_page"));
                }
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(List<MultiItemEntity> list, int total_page);

    public abstract void onFail(String errorMessage);
}
