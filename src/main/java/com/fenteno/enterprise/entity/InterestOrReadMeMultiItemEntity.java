/*
 * Holds one candidate's profile details, read and collection flags, and explanatory and tip text
 * for a list row. It plugs into a multi-item list adapter through getItemType, which returns a
 * type that starts as the pending-disposal resume type and can be replaced with setItemType. Apart
 * from rid and itemType, every field is a String that starts null. The class does no parsing, so
 * numbers and flags stay text and callers must handle null.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;

/**
 * 谁对我感兴趣
 * 谁看过我
 */
public class InterestOrReadMeMultiItemEntity implements MultiItemEntity {
    private String name;
    private String avatar;
    private String extracted;
    private String newest_edu_level;
    /**
     * Read state is kept as a String, so any check must compare text and also handle null for
     * records where it was never set.
     */
    private String if_readed;
    private String highest_edu_level;
    //收藏职位
    private String collection_jobs;
    private String exp_work;
    private String sex;
    /**
     * Age and work_age are text, not numbers, so sorting or arithmetic on them needs parsing
     * first.
     */
    private String age;
    private String browse_jobs;
    private String expect_position_new;
    private String last_work;
    private String resume_state;
    /**
     * An int, so a record whose id was never set reads as 0 rather than null. That value cannot be
     * told apart from a real id of 0.
     */
    private int rid;
    private String work_age;
    //收藏职位
    private String is_collect_job;
    //收藏企业
    private String is_collect_company;
    //讲解状态
    private String is_explain;
    //讲解内容
    private String explain_txt;
    /**
     * Tip text is stored apart from explain_txt, and the class does not choose between the two.
     */
    private String tips_txt;
    /**
     * Defaults to the pending-disposal type from ResumeMultiItemEnum, so rows built without a call
     * to setItemType render with that layout.
     */
    private int itemType = ResumeMultiItemEnum.TYPE_ITEM_PENDING_DISPOSAL.getItemType();

    @Override
    public int getItemType() {
        return itemType;
    }
    public String getResume_state() {
        return resume_state;
    }

    public void setResume_state(String resume_state) {
        this.resume_state = resume_state;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getIs_explain() {
        return is_explain;
    }

    public void setIs_explain(String is_explain) {
        this.is_explain = is_explain;
    }

    public String getExplain_txt() {
        return explain_txt;
    }

    public void setExplain_txt(String explain_txt) {
        this.explain_txt = explain_txt;
    }

    public String getTips_txt() {
        return tips_txt;
    }

    public void setTips_txt(String tips_txt) {
        this.tips_txt = tips_txt;
    }

    public String getIs_collect_company() {
        return is_collect_company;
    }

    public void setIs_collect_company(String is_collect_company) {
        this.is_collect_company = is_collect_company;
    }

    public String getIs_collect_job() {
        return is_collect_job;
    }

    public void setIs_collect_job(String is_collect_job) {
        this.is_collect_job = is_collect_job;
    }

    /**
     * collection_jobs and is_collect_job are two separate fields; setting one leaves the other
     * unchanged.
     */
    public String getCollection_jobs() {
        return collection_jobs;
    }

    public void setCollection_jobs(String collection_jobs) {
        this.collection_jobs = collection_jobs;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIf_readed() {
        return if_readed;
    }

    public void setIf_readed(String if_readed) {
        this.if_readed = if_readed;
    }

    public String getLast_work() {
        return last_work;
    }

    public void setLast_work(String last_work) {
        this.last_work = last_work;
    }

    public String getExp_work() {
        return exp_work;
    }

    public void setExp_work(String exp_work) {
        this.exp_work = exp_work;
    }

    public String getNewest_edu_level() {
        return newest_edu_level;
    }

    public void setNewest_edu_level(String newest_edu_level) {
        this.newest_edu_level = newest_edu_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHighest_edu_level() {
        return highest_edu_level;
    }

    public void setHighest_edu_level(String highest_edu_level) {
        this.highest_edu_level = highest_edu_level;
    }

    public String getBrowse_jobs() {
        return browse_jobs;
    }

    public void setBrowse_jobs(String browse_jobs) {
        this.browse_jobs = browse_jobs;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtracted() {
        return extracted;
    }

    public void setExtracted(String extracted) {
        this.extracted = extracted;
    }

    public String getExpect_position_new() {
        return expect_position_new;
    }

    public void setExpect_position_new(String expect_position_new) {
        this.expect_position_new = expect_position_new;
    }

    public String getWork_age() {
        return work_age;
    }

    public void setWork_age(String work_age) {
        this.work_age = work_age;
    }

    /**
     * Overrides the default type for this instance only. getItemType then returns whatever was
     * last set here.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
