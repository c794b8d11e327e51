/*
 * Holds three filter groups for a company-side resume list, each a FilterFatherArrayEntity:
 * employment situation, refresh time and photo. The class only stores and returns them, with no
 * checks or defaults.
 */
package com.fenteno.enterprise.entity;

/**
 * All three fields start null, so each getter returns null until its setter has run.
 */
public class CompanyFilterEntity {
    //简历就业情况
    private FilterFatherArrayEntity resume_employment_situation;
    //更新时间
    private FilterFatherArrayEntity refresh_time;
    //照片
    private FilterFatherArrayEntity isphoto;

    public FilterFatherArrayEntity getResume_employment_situation() {
        return resume_employment_situation;
    }

    public void setResume_employment_situation(FilterFatherArrayEntity resume_employment_situation) {
        this.resume_employment_situation = resume_employment_situation;
    }

    public FilterFatherArrayEntity getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(FilterFatherArrayEntity refresh_time) {
        this.refresh_time = refresh_time;
    }

    public FilterFatherArrayEntity getIsphoto() {
        return isphoto;
    }

    public void setIsphoto(FilterFatherArrayEntity isphoto) {
        this.isphoto = isphoto;
    }
}
