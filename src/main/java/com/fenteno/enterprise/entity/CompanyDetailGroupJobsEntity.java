/*
 * One job group on the company page: the team id and name, plus the jobs in it. The title and item
 * row classes for that list mirror this shape.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 公司详情按分组的在招职位
 */
public class CompanyDetailGroupJobsEntity {
    private String team_id;
    private String team_name;
    private List<CompanyDetailHotTrickEntity> jobs;

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public List<CompanyDetailHotTrickEntity> getJobs() {
        return jobs;
    }
}
