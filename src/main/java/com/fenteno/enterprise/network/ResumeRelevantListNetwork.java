/*
 * Loads one page of resume entries with a GET to the caller's url and flattens them into a
 * MultiItemEntity list for mixed adapter rows. Without stype, the array is a flat list of resume
 * rows, preceded by one job header when jobId is given. With stype, it is a list of job groups,
 * each emitted as a header followed by its resume rows. The whole data object is also parsed into
 * ResumeOtherInformationEntity and passed to onOK with the rows.
 */
package com.fenteno.enterprise.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarel.sdk.util.GsonListUtil;
import com.zalvarel.sdk.util.JsonData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.GroupResumeRelevantEntity;
import com.fenteno.enterprise.entity.GroupResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.entity.ResumeOtherInformationEntity;
import com.fenteno.enterprise.entity.ResumeRelevantMultiItemEntity;
import com.fenteno.enterprise.util.ALogUtil;
import com.fenteno.enterprise.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ResumeRelevantListNetwork {

    public void request(Context context, int mPage, String mState, int type, String listKey, String stype,
                        String url, String jobId, String perpage) {
        HttpParams params = new HttpParams();
        // Page is sent on every call. Status, stype, job_id and perpage are added only when
        // non-empty.
        params.put("page", mPage);
        if (!TextUtils.isEmpty(mState)) {
            params.put("status", mState);
        }
        if (!TextUtils.isEmpty(stype)) {
            params.put("stype", stype);
        }
        if (!TextUtils.isEmpty(jobId)) {
            params.put("job_id", jobId);
        }
        if (!TextUtils.isEmpty(perpage)) {
            params.put("perpage", perpage);
        }
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData mData) {
                JsonData mJsonData = mData.optJson("data");

                // The array is looked up under the caller-given listKey, so one class reads lists
                // stored under different field names.
                String content = mJsonData.optString(listKey);
                List<MultiItemEntity> mMultiItemEntityList = new ArrayList<>();
                // An empty content, as judged by AppUtil.isEmptyNetworkInfo, skips parsing and
                // leaves the row list empty.
                if (!AppUtil.isEmptyNetworkInfo(content)) {
                    Gson mGson = new Gson();

                    // The same stype both filters on the server and picks the parse shape. Empty
                    // stype with jobId "8" and 3 rows yields a header plus 3 rows, which is 4
                    // items. A set stype with two groups of 2 and 1 rows yields 2 headers plus 3
                    // rows, which is 5 items.
                    if (TextUtils.isEmpty(stype)) {

                        GsonListUtil<ResumeRelevantMultiItemEntity> mlist = new GsonListUtil<>();
                        List<ResumeRelevantMultiItemEntity> list = mlist.getList(mGson, content, ResumeRelevantMultiItemEntity.class);
                        for (ResumeRelevantMultiItemEntity mMultiItemEntity : list) {
                            // Every resume row gets the caller's type as its item type, which lets
                            // the adapter tell rows from headers.
                            mMultiItemEntity.setItemType(type);
                        }
                        if (!TextUtils.isEmpty(jobId)) {//当有jobId是职位特定的申请人列表，需要添加一个Item来显示title
                            // The header is added only when there are rows, so a job with no
                            // applicants gives an empty list, not a lone header. Its fields come
                            // from the top-level data job_id, job_name and state.
                            if (list.size() > 0) {
                                mMultiItemEntityList.add(new GroupResumeRelevantMultiItemEntity(mJsonData.optString("job_id"),
                                        mJsonData.optString("job_name"), mJsonData.optString("state")));
                            }
                        }
                        mMultiItemEntityList.addAll(list);
                    } else {
                        GsonListUtil<GroupResumeRelevantEntity> mlist = new GsonListUtil<>();
                        List<GroupResumeRelevantEntity> list = mlist.getList(mGson, content, GroupResumeRelevantEntity.class);
                        for (int i = 0; i < list.size(); i++) {
                            GroupResumeRelevantEntity entity = list.get(i);
                            mMultiItemEntityList.add(new GroupResumeRelevantMultiItemEntity(entity.getJob_id(),
                                    entity.getJob_name(), entity.getState()));

                            List<ResumeRelevantMultiItemEntity> mManages = entity.getManages();
                            for (ResumeRelevantMultiItemEntity mMultiItemEntity : mManages) {
                                mMultiItemEntity.setItemType(type);
                                mMultiItemEntityList.add(mMultiItemEntity);
                            }
                        }
                    }
                }
                // This runs whether or not any rows were parsed, so onOK gets the extra
                // information even for an empty page. Gson skips JSON fields that the entity class
                // lacks.
                Gson mGson = new Gson();
                ResumeOtherInformationEntity mResumeOtherInformationEntity = mGson.fromJson(mJsonData.toString(), ResumeOtherInformationEntity.class);
                
                ResumeRelevantListNetwork.this.onOK(mResumeOtherInformationEntity, mMultiItemEntityList);
            }

            @Override
            public void onBaseFail(String msg, Exception e) {
                ALogUtil.e(getClass().toString(), "Exception=" + e);
                ResumeRelevantListNetwork.this.onFail(msg);
            }
        }.get(context, url, params);
    }

    public abstract void onOK(ResumeOtherInformationEntity mResumeOtherInformationEntity, List<MultiItemEntity> mMultiItemEntityList);

    public abstract void onFail(String msg);
}
