/*
 * Fetches the list of job groups with a GET that carries no parameters. It returns the list
 * through onOK, or a reason through onFail. JobInfoNetwork uses it as one of its three parallel
 * loads. An empty teams field gives an empty list and still counts as success, so a caller waiting
 * on this request is not blocked when there are no groups.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JobTeamsNetwork {

    public void request(Context context){
        // No parameters are sent, so the groups returned do not depend on any job.
        HttpParams params = new HttpParams();

        String url = UrlConstants.JOB_TEAMS;
        HttpUtil httpUtil = HttpUtil.getInstance();

        httpUtil.get(JobTeamsNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData json = JsonData.create(strJson);
                String code = json.optString("code");

                if("0".equals(code)){
                    JsonData dataJson = json.optJson("data");
                    String teamsJson = dataJson.optString("teams");
                    List<JobGroupEntity> jobGroupEntityList;

                    // An absent or empty teams field is success with a new empty list. This
                    // differs from the contact list, which reports an empty result as a failure.
                    if(AppUtil.isEmptyNetworkInfo(teamsJson)) {
                        jobGroupEntityList = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        GsonListUtil<JobGroupEntity> gsonListUtil = new GsonListUtil<>();
                        jobGroupEntityList = gsonListUtil.getList(gson, teamsJson, JobGroupEntity.class);
                    }
                    onOK(jobGroupEntityList);
                } else {
                    // A non-zero code is turned into a readable reason by AppUtil.
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback runs first. The exception is then logged, and a generic
                // network-error reason is reported.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }
        });
    }

    public abstract void onOK(List<JobGroupEntity> jobGroupEntityList);

    public abstract void onFail(String reason);

}
