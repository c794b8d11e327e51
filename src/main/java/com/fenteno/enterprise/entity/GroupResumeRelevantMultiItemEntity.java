/*
 * The header row for one job in a grouped resume list, built from the job's id, name and state.
 * Its type is always TYPE_HEAD from ResumeMultiItemEnum, so the resume rows that follow it in the
 * list appear beneath it.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.ResumeMultiItemEnum;

/**
 * 简历列表中按职位分组的标题行
 */
public class GroupResumeRelevantMultiItemEntity implements MultiItemEntity {
    private String job_id;
    private String job_name;
    private String state; //职位状态

    public GroupResumeRelevantMultiItemEntity(String job_id, String job_name, String state) {
        this.job_id = job_id;
        this.job_name = job_name;
        this.state = state;
    }

    @Override
    public int getItemType() {
        return ResumeMultiItemEnum.TYPE_HEAD.getItemType();
    }

    public String getJob_name() {
        return job_name;
    }

    public String getState() {
        return state;
    }
}
