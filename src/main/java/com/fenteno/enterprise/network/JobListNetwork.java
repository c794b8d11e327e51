/*
 * Fetches one page of jobs filtered by a state value and passes the parsed list to onOK, or a
 * reason to onFail. An absent or empty jobs field gives an empty list rather than a failure, so a
 * caller paging through results can tell the end of the list apart from an error.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JobListNetwork {

    public void request(Context context, int page, String state){
        HttpParams params = new HttpParams();
        // Page and state are sent as given. The page number is not range-checked here.
        params.put("page", page);
        params.put("state", state);

        String url = UrlConstants.JOB_LISTS;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.get(JobListNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData jsonData = JsonData.create(strJson);
                String code = jsonData.optString("code");

                if("0".equals(code)){
                    JsonData dataJson = jsonData.optJson("data");
                    String jobsJson = dataJson.optString("jobs");
                    List<JobEntity> jobEntityList;

                    // An empty jobs field counts as success here, and onOK gets a new empty list.
                    // For example, page 5 past the last job returns [] instead of calling onFail.
                    if(AppUtil.isEmptyNetworkInfo(jobsJson)) {
                        jobEntityList = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        GsonListUtil<JobEntity> gsonListUtil = new GsonListUtil<>();
                        jobEntityList = gsonListUtil.getList(gson, jobsJson, JobEntity.class);
                    }

                    // The list reaches onOK only when the code is "0".
                    onOK(jobEntityList);
                }else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error is logged, and a generic network-error reason replaces the
                // exception.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(List<JobEntity> jobEntityList);

    public abstract void onFail(String reason);

}
