/*
 * Loads the company and job list from UrlConstants.MEET_INVIT_DATA. When a meeting id is given, it
 * then chains a MeetInfoNetwork request for that meeting before reporting. onOK receives company,
 * jobs and a MeetInfoEntity that is null when no id was given or the second request failed. onFail
 * is reached only from the first request, for a non-"0" code or a transport error.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.CompanyEntity;
import com.fenteno.enterprise.entity.JobEntity;
import com.fenteno.enterprise.entity.MeetInfoEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取面试数据一堆玩意
 */
@SuppressWarnings({"EmptyMethod"})
public abstract class MeetDataNetwork {

    public MeetDataNetwork() {
    }

    // mid is not sent with the first request, whose parameters are empty. It only decides whether
    // loadMeetInfo runs.
    public void request(Context context, final String mid) {
        HttpParams httpParams = new HttpParams();
        String url = UrlConstants.MEET_INVIT_DATA;
        HttpUtil.getInstance().get(this, url, httpParams, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String jsonString, Call call, Response response) {
                JsonData jsonData = JsonData.create(jsonString);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    JsonData dataJsonData = jsonData.optJson("data");
                    Gson gson = new Gson();
                    CompanyEntity companyEntity = gson.fromJson(dataJsonData.optString("company"), CompanyEntity.class);
                    // jobs is parsed as a JSON array of JobEntity objects, using the same Gson
                    // instance as company.
                    List<JobEntity> jobEntityList = new GsonListUtil<JobEntity>().getList(gson, dataJsonData.optString
                            ("jobs"), JobEntity.class);
                    // A null or empty mid reports at once with a null meeting entity.
                    if (TextUtils.isEmpty(mid)) {
                        MeetDataNetwork.this.onOK(companyEntity, jobEntityList, null);
                    } else {
                        loadMeetInfo(mid, companyEntity, jobEntityList);
                    }
                } else {
                    MeetDataNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                MeetDataNetwork.this.onFail("网络异常");
            }
        });
    }

    // companyEntity and jobEntityList are held by the anonymous MeetInfoNetwork until its answer
    // arrives, so onOK still gets the first response's data.
    private void loadMeetInfo(String mid, final CompanyEntity companyEntity, final List<JobEntity> jobEntityList) {
        new MeetInfoNetwork() {

            @Override
            public void onOK(MeetInfoEntity meetInfoEntity) {
                MeetDataNetwork.this.onOK(companyEntity, jobEntityList, meetInfoEntity);
            }

            // A failed meeting lookup is swallowed: its message is dropped and onOK fires with a
            // null MeetInfoEntity. Callers must handle that null rather than expect onFail.
            @Override
            public void onFail(String message) {
                MeetDataNetwork.this.onOK(companyEntity, jobEntityList, null);
            }
        }.request(mid);
    }

    public abstract void onFail(String message);

    public abstract void onOK(CompanyEntity companyEntity, List<JobEntity> jobEntityList, MeetInfoEntity meetInfoEntity);
}
