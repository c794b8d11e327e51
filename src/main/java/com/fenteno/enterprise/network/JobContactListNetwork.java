/*
 * Fetches the job contact list with a GET that carries no parameters and reports the result
 * through onOK or onFail, which a subclass supplies. The request goes through an anonymous
 * BaseNetwork that uses the application context, so callers pass no Context.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.JobContactEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

public abstract class JobContactListNetwork {

    public void request(){
        String url = UrlConstants.JOB_CONTACT;
        HttpParams params = new HttpParams();

        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData json) {
                // The list is read as a raw JSON string from the data object and is parsed only
                // when it holds information.
                String strJsonData = json.optJson("data").optString("list");

                if (AppUtil.isEmptyNetworkInfo(strJsonData)) {
                    onFail("暂无数据");
                } else {
                    Gson gson = new Gson();
                    GsonListUtil<JobContactEntity> gsonListUtil = new GsonListUtil<>();
                    List<JobContactEntity> list = gsonListUtil.getList(gson, strJsonData, JobContactEntity.class);

                    // An empty parsed list is reported with the same no-data message, so onOK
                    // always receives at least one contact.
                    if (list.size() > 0) {
                        onOK(list);
                    } else {
                        onFail("暂无数据");
                    }
                }
            }

            @Override
            public void onBaseFail(String message, Exception e) {
                onFail(message);
            }

        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(List<JobContactEntity> jobContactEntityList);

    public abstract void onFail(String reason);

}
