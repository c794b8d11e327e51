/*
 * Fetches the job classification list with a parameterless GET through BaseNetwork. It reads the
 * "job_class" array text inside "data" and parses it into TalentPoolClassEntity items. The list
 * goes to onOK as returned, with no emptiness check, while request failures forward the server
 * message to onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

public abstract class JobClassNetwork {

    public void request() {

        HttpParams params = new HttpParams();

        String url = UrlConstants.JOBCLASS;

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonData) {
                JsonData dataJsonData = jsonData.optJson("data");
                Gson gson = new Gson();
                GsonListUtil<TalentPoolClassEntity> gsonListUtil = new GsonListUtil<>();
                // Whatever getList produces for this text, including an empty list, is passed
                // straight to onOK.
                List<TalentPoolClassEntity> childBeanList = gsonListUtil.getList(gson, dataJsonData.optString("job_class"), TalentPoolClassEntity.class);
                onOK(childBeanList);
            }

            @Override
            public void onBaseFail(String errorMessage, Exception e) {
                onFail(errorMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String errorMessage);

    public abstract void onOK(List<TalentPoolClassEntity> list);
}
