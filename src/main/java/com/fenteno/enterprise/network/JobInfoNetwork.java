/*
 * Loads the data a job form needs by starting three independent requests: the job's own info, the
 * job groups through JobTeamsNetwork, and the contacts through JobContactListNetwork. It joins
 * them with completion flags. Each successful callback stores its result, sets its flag and calls
 * checkLoadFinish, which calls onOK once all three flags are set and nothing has failed. Each
 * failure sets loadFailed and forwards its own reason to onFail, so onFail can be called once per
 * failed request.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.JobContactEntity;
import com.fenteno.enterprise.entity.JobGroupEntity;
import com.fenteno.enterprise.entity.JobInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JobInfoNetwork {
    /**
     * Set when the job info request ends either way, or set at once when no job id is given. The
     * flags are only ever set to true.
     */
    private boolean loadJobInfoFinish = false;
    private boolean loadJobTeamsFinish = false;
    private boolean loadJobContactFinish = false;
    /**
     * Set by a failure in any of the three requests. Once it is true, checkLoadFinish no longer
     * calls onOK.
     */
    private boolean loadFailed = false;

    /**
     * Results are held here until all three requests complete. jobInfoEntity stays null when no
     * job id was given.
     */
    private JobInfoEntity jobInfoEntity;
    private List<JobGroupEntity> listJobGroupEntity;
    private List<JobContactEntity> listJobContact;

    public void request(Context context, String jobId){
        // With an empty id, the info request is skipped and its flag is set in advance, so the
        // join waits only for groups and contacts. For example, jobId "" followed by two successes
        // leads to onOK(null, groups, contacts).
        if(TextUtils.isEmpty(jobId)){
            loadJobInfoFinish = true;
        } else {
            loadJobInfo(context, jobId);
        }

        loadJobTeams(context);
        loadJobContactList();
    }

    /**
     * 获取职位信息
     */
    public void loadJobInfo(Context context, String jobId){
        HttpParams params = new HttpParams();
        params.put("job_id", jobId);

        String url = UrlConstants.JOB_INFO;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.get(JobInfoNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                // The flag is set before the code is checked, so success and failure both count as
                // finished.
                loadJobInfoFinish = true;

                JsonData json = JsonData.create(strJson);
                String code = json.optString("code");

                if("0".equals(code)){
                    JsonData dataJson = json.optJson("data");

                    Gson gson = new Gson();
                    jobInfoEntity = gson.fromJson(dataJson.optString("job"), JobInfoEntity.class);
                    checkLoadFinish();
                } else {
                    loadFailed = true;
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                loadJobInfoFinish = true;
                loadFailed = true;
                onFail("网络异常");
            }
        });
    }

    /**
     * 获取职位分组数据
     */
    private void loadJobTeams(Context context){
        new JobTeamsNetwork(){
            @Override
            public void onOK(List<JobGroupEntity> jobGroupEntityList) {
                loadJobTeamsFinish = true;
                listJobGroupEntity = jobGroupEntityList;
                checkLoadFinish();
            }

            @Override
            public void onFail(String reason) {
                loadJobTeamsFinish = true;
                loadFailed = true;
                JobInfoNetwork.this.onFail(reason);
            }
        }.request(context);
    }

    /**
     * Contacts come through JobContactListNetwork, which reports an empty list as a failure. That
     * failure also blocks onOK here.
     */
    private void loadJobContactList(){
        new JobContactListNetwork(){

            @Override
            public void onOK(List<JobContactEntity> jobContactEntityList) {
                loadJobContactFinish = true;
                listJobContact = jobContactEntityList;
                checkLoadFinish();
            }

            @Override
            public void onFail(String reason) {
                loadJobContactFinish = true;
                loadFailed = true;
                JobInfoNetwork.this.onFail(reason);
            }
        }.request();

    }

    /**
     * Called after each success. Whichever of the three succeeds last triggers onOK, in any
     * arrival order. Failures do not call this method.
     */
    private void checkLoadFinish(){
        if(!loadFailed && loadJobInfoFinish
                && loadJobTeamsFinish
                && loadJobContactFinish){
            onOK(jobInfoEntity, listJobGroupEntity, listJobContact);
        }

    }

    public abstract void onOK(JobInfoEntity jobInfoEntity, List<JobGroupEntity> jobGroupEntityList, List<JobContactEntity> jobContactEntityList);

    public abstract void onFail(String reason);

}
