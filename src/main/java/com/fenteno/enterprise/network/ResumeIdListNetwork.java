/*
 * Fetches the resume ids for a list with parameters the caller builds. Each id in data.rids is
 * wrapped in a ResumeDetailParamsEntity, and the list goes to onOK together with data.count.
 * Failures pass BaseNetwork's message to onFail.
 */
package com.fenteno.enterprise.network;

import android.text.TextUtils;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.ResumeDetailParamsEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public abstract class ResumeIdListNetwork {

    public void request(HttpParams params) {
        String url = UrlConstants.RESUME_LISTS;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");
                Gson mGson = new Gson();
                
                String rids = mJsonData.optString("rids");
                // The list stays null when rids is empty. The null check below then yields an
                // empty mParamsEntities, so onOK gets an empty list, not null, in that case.
                List<String> list = null;
                if (!TextUtils.isEmpty(rids)) {
                    GsonListUtil<String> mlist = new GsonListUtil<>();
                    list = mlist.getList(mGson, rids, String.class);
                }

                List<ResumeDetailParamsEntity> mParamsEntities = new ArrayList<>();
                if (list != null) {
                    for (String id : list) {
                        mParamsEntities.add(new ResumeDetailParamsEntity(id));
                    }
                }
                // Count is read on its own from data and is not checked against
                // mParamsEntities.size(), so the two can differ.
                ResumeIdListNetwork.this.onOK(mJsonData.optInt("count"), mParamsEntities);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                ResumeIdListNetwork.this.onFail(msg);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onFail(String msg);

    public abstract void onOK(int count, List<ResumeDetailParamsEntity> mParamsEntities);
}
