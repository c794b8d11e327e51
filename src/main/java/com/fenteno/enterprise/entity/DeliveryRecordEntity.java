/*
 * One delivery of a resume to a job: ids, the job name, the time, a status string and the
 * interview invite, if there is one.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历的投递记录
 */
public class DeliveryRecordEntity {
    private String urid;
    private String job_id;
    private String job_name;
    private String time;
    /**
     * A String code, so both "2" and "5" must be matched with equals to detect an invited record.
     */
    private String status; //2、5已邀请面试 3不合适
    /**
     * Null when the record has no invite.
     */
    private MeetEntity meet; //面试邀请

    public String getUrid() {
        return urid;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public MeetEntity getMeet() {
        return meet;
    }
}
