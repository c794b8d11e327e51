/*
 * Builds the talent-pool filter options from the server and, when asked, merges in job class data
 * fetched by JobClassNetwork. The filters response is parsed into an entity, and its "need" and
 * "other" option groups are flattened into the two multi-item lists that the entity already holds.
 * Each response fills its own field and sets its own finish flag, then calls checkLoad. checkLoad
 * calls onOK only once every response the request asked for has arrived. Errors from either
 * request go straight to onFail, and callers subclass the class to implement onOK and onFail.
 */
package com.fenteno.enterprise.network;

import com.zalvarel.sdk.util.JsonData;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.fenteno.enterprise.entity.CompanyFilterEntity;
import com.fenteno.enterprise.entity.FilterFatherArrayEntity;
import com.fenteno.enterprise.entity.LabelsEntity;
import com.fenteno.enterprise.entity.NeedEntity;
import com.fenteno.enterprise.entity.TalentPoolClassEntity;
import com.fenteno.enterprise.entity.TalentPoolFilterMultiItemEntity;
import com.fenteno.enterprise.entity.TalentPoolFiltersEntity;
import com.fenteno.enterprise.enums.JobFilterMultiItemEnum;
import com.fenteno.enterprise.util.AppUtil;
import com.fenteno.enterprise.util.UrlConstants;

import java.util.List;

/**
 * 人才库筛选条件
 */

public abstract class TalentPoolFiltersNetwork {
    /**
     * Parsed filters entity. loadTalentPoolFilters fills its lists, and when isLoadAll is set,
     * checkLoad adds the job class list before onOK hands the entity out.
     */
    private TalentPoolFiltersEntity mTalentPoolFiltersEntity;  //从后台获取的人才库筛选标签
    /**
     * Held until the filters response has also arrived, because checkLoad appends it to the
     * filters entity's job class list.
     */
    private List<TalentPoolClassEntity> mListTalentPoolClassEntity; // 职能分类数据
    /**
     * Tells checkLoad whether to wait for the job class list as well as the filters.
     */
    private boolean isLoadAll;  //是否同时获取职能分类数据
    /**
     * Both finish flags start false and become true when their response is stored; request() does
     * not clear them.
     */
    private boolean isLoadJobClassFinish = false;      //是否下载职能分类成功
    private boolean isLoadTalentPoolFiltersFinish = false; //是否下载人才库筛选标签成功

    /**
     * Sends the job class request and the filters request at the same time, and either may finish
     * first. The job class request goes out only when isLoadAll is true, and its failure still
     * reaches onFail, so onFail can be called twice.
     */
    public void request(boolean isLoadAll) {
        // Stored before either request starts, so checkLoad, which may run from either callback,
        // sees the right mode.
        this.isLoadAll = isLoadAll;
        if (isLoadAll) {
            new JobClassNetwork() {
                @Override
                public void onOK(List<TalentPoolClassEntity> listTalentPoolClassEntity) {
                    // The flag and list are set before checkLoad, so the merge can happen right
                    // away if the filters response came first.
                    isLoadJobClassFinish = true;
                    mListTalentPoolClassEntity = listTalentPoolClassEntity;
                    checkLoad();
                }

                @Override
                public void onFail(String message) {
                    TalentPoolFiltersNetwork.this.onFail(message);
                }
            }.request();
        }
        // Runs in both modes; with isLoadAll false this is the only request sent.
        loadTalentPoolFilters();
    }

    /**
     * 人才库筛选标签(需登录)
     */
    private void loadTalentPoolFilters() {
        // Without a login the method returns before sending anything, so neither onOK nor onFail
        // is called for the filters.
        if (!AppUtil.isLogin()) {
            return;
        }
        HttpParams params = new HttpParams();
        String url = UrlConstants.FILTERS;
        new BaseNetwork() {
            @Override
            public void onBaseOK(JsonData jsonObject) {
                JsonData data = jsonObject.optJson("data");
                Gson gson = new Gson();
                // The filters field is a JSON string inside data, which Gson parses again into the
                // entity.
                TalentPoolFiltersEntity talentPoolFiltersEntity = gson.fromJson(data.optString("filters"), TalentPoolFiltersEntity.class);
                List<TalentPoolFilterMultiItemEntity> companyFilterMultiItemEntityList = talentPoolFiltersEntity.getCompanyFilterMultiItemEntityList();
                List<TalentPoolFilterMultiItemEntity> needFilterMultiItemEntityList = talentPoolFiltersEntity.getNeedFilterMultiItemEntityList();

                // Each need group that is present becomes one header row plus one row per label in
                // the need list, in the order sex, resume_age, edu_level, work_age. A group that
                // is absent adds nothing.
                NeedEntity needEntity = talentPoolFiltersEntity.getOptions().getNeed();
                if (needEntity.getSex() != null) {
                    addFilterEntityData(needFilterMultiItemEntityList, needEntity.getSex(), "sex");
                }
                if (needEntity.getResume_age() != null) {
                    addFilterEntityData(needFilterMultiItemEntityList, needEntity.getResume_age(), "resume_age");
                }
                if (needEntity.getEdu_level() != null) {
                    addFilterEntityData(needFilterMultiItemEntityList, needEntity.getEdu_level(), "edu_level");
                }
                if (needEntity.getWork_age() != null) {
                    addFilterEntityData(needFilterMultiItemEntityList, needEntity.getWork_age(), "work_age");
                }

                // The same flattening is done for the other options, which go into the company
                // list.
                CompanyFilterEntity otherEntity = talentPoolFiltersEntity.getOptions().getOther();
                if (otherEntity.getResume_employment_situation() != null) {
                    addFilterEntityData(companyFilterMultiItemEntityList, otherEntity.getResume_employment_situation(), "resume_employment_situation");
                }
                if (otherEntity.getRefresh_time() != null) {
                    addFilterEntityData(companyFilterMultiItemEntityList, otherEntity.getRefresh_time(), "refresh_time");
                }
                if (otherEntity.getIsphoto() != null) {
                    addFilterEntityData(companyFilterMultiItemEntityList, otherEntity.getIsphoto(), "isphoto");
                }

                // The entity is stored and flagged only after both lists are filled, so checkLoad
                // never passes on a half-built entity.
                mTalentPoolFiltersEntity = talentPoolFiltersEntity;
                isLoadTalentPoolFiltersFinish = true;
                checkLoad();
            }

            @Override
            public void onBaseFail(String errMessage, Exception e) {
                TalentPoolFiltersNetwork.this.onFail(errMessage);
            }
        }.get(AppUtil.getApplicationContext(), url, params);
    }

    /**
     * Appends one TYPE_HEAD row with the group name and an empty value, then one
     * TYPE_ITEM_HORIZONTAL row per label with its value and name. Every row carries the same type
     * string. For example, a group with three labels adds four rows.
     */
    private void addFilterEntityData(List<TalentPoolFilterMultiItemEntity> outMultiItemEntityList, FilterFatherArrayEntity filterFatherArrayEntity, String type) {
        outMultiItemEntityList.add(new TalentPoolFilterMultiItemEntity("", filterFatherArrayEntity.getName(), JobFilterMultiItemEnum.TYPE_HEAD.getItemType(), type));
        List<LabelsEntity> labelsEntityList = filterFatherArrayEntity.getLabels();
        for (int i = 0; i < labelsEntityList.size(); i++) {
            LabelsEntity labelsEntity = labelsEntityList.get(i);
            outMultiItemEntityList.add(new TalentPoolFilterMultiItemEntity(labelsEntity.getVal(), labelsEntity.getName(), JobFilterMultiItemEnum.TYPE_ITEM_HORIZONTAL.getItemType(), type));
        }
    }

    /**
     * With isLoadAll set, this waits for both flags, then appends the job classes to the entity
     * and calls onOK; without it, the filters flag alone is enough. It is called from both success
     * callbacks, so whichever response finishes second triggers onOK.
     */
    private void checkLoad() {
        if (isLoadAll && isLoadJobClassFinish && isLoadTalentPoolFiltersFinish) {
            mTalentPoolFiltersEntity.getJobClassEntityList().addAll(mListTalentPoolClassEntity);
            onOK(mTalentPoolFiltersEntity);
        } else if (!isLoadAll && isLoadTalentPoolFiltersFinish) {
            onOK(mTalentPoolFiltersEntity);
        }
    }

    public abstract void onOK(TalentPoolFiltersEntity talentPoolFiltersEntity);

    public abstract void onFail(String errorMessage);

}
