/*
 * Loads one job's detail by id and builds a single JobDetailJobMultiItemEntity from the response.
 * The job object is parsed first, and the optional company and share-info objects are then
 * attached to it. The item is tagged with the job item type before it goes to onOK. A code other
 * than "0", or a transport error, goes to onFail instead.
 */
package com.fenteno.enterprise.network;

import android.content.Context;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.JobDetailJobMultiItemEntity;
import com.fenteno.enterprise.entity.ShareInfoEntity;
import com.fenteno.enterprise.enums.JobDetailMultiItemEnum;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JobDetailNetwork {

    public void request(Context context, String jobId){
        HttpParams params = new HttpParams();
        params.put("job_id", jobId);

        String url = UrlConstants.JOB_DETAIL;
        HttpUtil httpUtil = HttpUtil.getInstance();
        httpUtil.get(JobDetailNetwork.this, url, params, new OKHttpStringCallback(context){
            @Override
            public void onSucceed(String strJson, Call call, Response response) {
                JsonData json = JsonData.create(strJson);
                String code = json.optString("code");


                if("0".equals(code)){
                    JsonData dataJson = json.optJson("data");
                    Gson gson = new Gson();

                    // The job object is parsed without any check. It is the entity that every
                    // later step changes and the one passed to onOK.
                    JobDetailJobMultiItemEntity jobDetailJobItem = gson.fromJson(
                            dataJson.optString("job"),
                            JobDetailJobMultiItemEntity.class);

                    String strCompany = dataJson.optString("company");

                    // Company and share info are each optional. When either is empty, that field
                    // is left as Gson produced it for the job entity.
                    if(!AppUtil.isEmptyNetworkInfo(strCompany)){
                        CompanyDetailEntity companyEntity = gson.fromJson(
                                strCompany,
                                CompanyDetailEntity.class);

                        jobDetailJobItem.setCompanyDetailEntity(companyEntity);
                    }

                    // The item type marks this entity as the job row of a multi-item list. It is
                    // set whichever optional parts were present.
                    jobDetailJobItem.setItemType(JobDetailMultiItemEnum.TYPE_JOB.getItemType());

                    String strShareInfo = dataJson.optString("share_info");

                    if(!AppUtil.isEmptyNetworkInfo(strShareInfo)){
                        ShareInfoEntity shareInfoEntity = gson.fromJson(strShareInfo, ShareInfoEntity.class);
                        jobDetailJobItem.setShareInfoEntity(shareInfoEntity);
                    }

                    onOK(jobDetailJobItem);
                } else {
                    onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a transport failure the server code is never read. The exception is logged
                // and a generic network-error reason is reported.
                super.onError(call, response, e);

                ALogUtil.e(getClass().toString(), "Exception=" + e);
                onFail("网络异常");
            }

        });

    }

    public abstract void onOK(JobDetailJobMultiItemEntity entity);

    public abstract void onFail(String reason);

}
