/*
 * A job and its resumes: the job id, name and state, plus the resume items. The header row class
 * GroupResumeRelevantMultiItemEntity is built from the same three job fields.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 按职位分组的简历列表
 */
public class GroupResumeRelevantEntity {
    private String job_id;
    private String job_name;
    private String state;
    private List<ResumeRelevantMultiItemEntity> manages; //该职位下的简历

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getState() {
        return state;
    }

    public List<ResumeRelevantMultiItemEntity> getManages() {
        return manages;
    }
}
