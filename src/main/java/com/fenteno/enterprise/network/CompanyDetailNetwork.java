package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.network.OKHttpStringCallback;
import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.CompanyDetailEntity;
import com.fenteno.enterprise.entity.CompanyDetailGroupJobsEntity;
import com.fenteno.enterprise.entity.CompanyDetailHotTrickEntity;
import com.fenteno.enterprise.entity.CompanyDetailHotTrickTitleEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.HttpUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>Title: 公司详情</p>
 * */
public abstract class CompanyDetailNetwork {

    /**
     * On success this builds three things: the company entity, the flat "jobs" list, and a mixed
     * list for the grouped view. In the mixed list each named team's title row is followed by that
     * team's jobs.
     */
    public void request(Context context, String compId) {
        HttpParams params = new HttpParams();
        params.put("company_id", compId);
        String url = UrlConstants.COMPANY_DETAIL;
        HttpUtil.getInstance().get(this, url, params, new OKHttpStringCallback(context) {
            @Override
            public void onSucceed(String s, Call call, Response response) {
                JsonData jsonData = JsonData.create(s);
                String code = jsonData.optString("code");
                if ("0".equals(code)) {
                    JsonData jsonDataData = jsonData.optJson("data");
                    Gson gson = new Gson();
                    CompanyDetailEntity entity = gson.fromJson(jsonDataData.optString("company"), CompanyDetailEntity.class);
                    List<CompanyDetailHotTrickEntity> recruitment = new GsonListUtil<CompanyDetailHotTrickEntity>().getList(gson, jsonDataData.optString("jobs"), CompanyDetailHotTrickEntity.class);
                    List<MultiItemEntity> recruitmentTrickMore = new ArrayList<>();

                    // For example, groups [team A with 2 jobs, unnamed team with 1 job] become
                    // [title A, job, job, job]. A group with an empty team name adds its jobs with
                    // no title row.
                    List<CompanyDetailGroupJobsEntity> groupJobsList = new GsonListUtil<CompanyDetailGroupJobsEntity>().getList(gson, jsonDataData.optString("group_jobs"), CompanyDetailGroupJobsEntity.class);
                    // A null group list leaves recruitmentTrickMore empty rather than null.
                    if (groupJobsList != null) {
                        for (CompanyDetailGroupJobsEntity groupJobsEntity : groupJobsList) {
                            if (!TextUtils.isEmpty(groupJobsEntity.getTeam_name())) {
                                CompanyDetailHotTrickTitleEntity titleEntity = new CompanyDetailHotTrickTitleEntity(groupJobsEntity.getTeam_id(), groupJobsEntity.getTeam_name());
                                recruitmentTrickMore.add(titleEntity);
                            }
                            List<CompanyDetailHotTrickEntity> trickList = groupJobsEntity.getJobs();
                            for (CompanyDetailHotTrickEntity trickEntity : trickList) {
                                // Each grouped job is given the company's cttime, overwriting
                                // whatever value it was parsed with. The flat "jobs" list is not
                                // changed.
                                trickEntity.setCttime(entity.getCttime());
                            }
                            recruitmentTrickMore.addAll(trickList);
                        }
                    }
                    // The phone list is cleared in place, so callers receive an empty list rather
                    // than null.
                    if (!"2".equals(entity.getProduct_state())) {
                        // 产品状态不为 2 时清空电话号码列表
                        if (entity.getContactphone() != null) {
                            entity.getContactphone().clear();
                        }
                    }
                    CompanyDetailNetwork.this.onOK(entity, recruitment, recruitmentTrickMore);
                } else {
                    CompanyDetailNetwork.this.onFail(AppUtil.getNetworkErrorMessage(code));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ALogUtil.e(this.getClass().toString(), "Exception=" + e);
                CompanyDetailNetwork.this.onFail("网络异常");
            }
        });
    }

    public abstract void onOK(CompanyDetailEntity companyDetailEntity, List<CompanyDetailHotTrickEntity> recruitment, List<MultiItemEntity> recruitmentTrickMore);
    public abstract void onFail(String message);
}
