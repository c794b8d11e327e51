/*
 * One education entry on a resume: start and end times, school, level code and text, major and a
 * description, all as strings.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历教育经历
 */
public class EduInfoEntity {
    private String start_time;
    private String end_time;
    private String school;
    /**
     * A string, so the 4-or-higher check needs a numeric parse first. For example, "5" parses to 5
     * and shows the major, while "3" does not.
     */
    private String edu_level; //学历代码，4及以上显示专业
    private String edu_level_text;
    private String major;
    private String exp_desc;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSchool() {
        return school;
    }

    public String getEdu_level() {
        return edu_level;
    }

    public String getEdu_level_text() {
        return edu_level_text;
    }

    public String getMajor() {
        return major;
    }

    public String getExp_desc() {
        return exp_desc;
    }
}
