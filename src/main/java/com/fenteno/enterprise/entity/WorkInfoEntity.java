/*
 * Read-only record of one job in a résumé's work history: start and end times kept as strings, the
 * job title, the employer, and a description of the experience.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历工作经历
 */
public class WorkInfoEntity {
    private String work_start_time;
    private String work_end_time;
    private String position;
    private String company;
    private String exp_desc;

    public String getWork_start_time() {
        return work_start_time;
    }

    public String getWork_end_time() {
        return work_end_time;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getExp_desc() {
        return exp_desc;
    }
}
