/*
 * Fetches one page of talent entries with GET and passes the subclass the total page count and the
 * parsed list. The caller supplies the URL, the parameters and the JSON field that holds the list.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.TalentPoolEntity;
import com.fenteno.enterprise.util.AppUtil;

import java.util.List;

/**
 * 人才列表
 */
public abstract class TalentPoolListNetwork {
    /**
     * key names the field inside data that holds the array, so one class can serve endpoints that
     * return the list under different names.
     */
    public void request(HttpParams params, String url, final String key) {
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonObject) {
                JsonData data = jsonObject.optJson("data");
                Gson gson = new Gson();
                GsonListUtil<TalentPoolEntity> gsonListUtil = new GsonListUtil<>();
                // GsonListUtil turns the array string into TalentPoolEntity objects.
                List<TalentPoolEntity> talentPoolEntityList = gsonListUtil.getList(gson, data.optString(key), TalentPoolEntity.class);
                TalentPoolListNetwork.this.onOK(data.optInt("total_page"), talentPoolEntityList);
            }

            @Override
            public void onBaseFail(String errMessage, Exception e) {
                TalentPoolListNetwork.this.onFail(errMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK(int totalPage, List<TalentPoolEntity> talentPoolEntityList);
}
