/*
 * Groups four filter sets, sex, resume_age, edu_level and work_age, each held as a
 * FilterFatherArrayEntity, with plain accessors and no behaviour of its own.
 */
package com.fenteno.enterprise.entity;

public class NeedEntity {
    /**
     * Any of the four may be null until set, so callers reading them need a null check before
     * using the nested entity.
     */
    private FilterFatherArrayEntity sex;
    private FilterFatherArrayEntity resume_age;
    private FilterFatherArrayEntity edu_level;
    private FilterFatherArrayEntity work_age;

    public FilterFatherArrayEntity getSex() {
        return sex;
    }

    public void setSex(FilterFatherArrayEntity sex) {
        this.sex = sex;
    }

    public FilterFatherArrayEntity getResume_age() {
        return resume_age;
    }

    public void setResume_age(FilterFatherArrayEntity resume_age) {
        this.resume_age = resume_age;
    }

    public FilterFatherArrayEntity getEdu_level() {
        return edu_level;
    }

    public void setEdu_level(FilterFatherArrayEntity edu_level) {
        this.edu_level = edu_level;
    }

    public FilterFatherArrayEntity getWork_age() {
        return work_age;
    }

    public void setWork_age(FilterFatherArrayEntity work_age) {
        this.work_age = work_age;
    }
}
