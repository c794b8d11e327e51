/*
 * Loads the jobs used by the talent-pool filter with a GET and parses data.jobs into
 * SpinnerTalentPoolEntity items through GsonListUtil. It inserts a synthetic 全部 entry at the front
 * before handing the list to onOK. Failures pass BaseNetwork's message to onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.SpinnerTalentPoolEntity;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

/**
 * 功能描述：人才库筛选工作列表数据网络请求
 */

public abstract class PersonnelFilterNetwork {
    
    public void request() {
        String url = UrlConstants.LIST_FOR_FILTER;
        HttpParams params = new HttpParams();
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");
                Gson mGson = new Gson();
                GsonListUtil<SpinnerTalentPoolEntity> mlist = new GsonListUtil<>();
                List<SpinnerTalentPoolEntity> list = mlist.getList(mGson, mJsonData.optString("jobs"), SpinnerTalentPoolEntity.class);
                
                // Every position the subclass sees is shifted by one against the server's jobs
                // array. For example, server job 0 ends up at index 1, and index 0 is the 全部 entry
                // built with true as its first argument.
                list.add(0, new SpinnerTalentPoolEntity(true, "全部"));
                PersonnelFilterNetwork.this.onOK(list);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                PersonnelFilterNetwork.this.onFail(msg);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    public abstract void onOK(List<SpinnerTalentPoolEntity> list);

    public abstract void onFail(String msg);
}
