/*
 * Full interview invite: the ids mid, rid, urid and job_id, the candidate name and job, the time
 * parts, address, contact, notes and state. Every value is a read-only string, so all formatting
 * and checks happen in callers.
 */
package com.fenteno.enterprise.entity;

/**
 * 面试邀请详情
 */
public class MeetInfoEntity {
    private String mid;
    private String rid;
    private String urid;
    private String job_id;
    private String name;
    private String appointment;
    private String meet_text;
    private String meet_date; //yyyy-MM-dd
    /**
     * hh is a 12-hour value, so the hour alone is ambiguous. For example, "02:30" with meet_noon
     * "1" means 14:30.
     */
    private String meet_hour; //hh:mm
    private String meet_noon; //1下午
    /**
     * Held separately from meet_date and meet_hour; nothing in the class keeps them in step.
     */
    private String meet_time;
    private String meet_address;
    private String linker;
    private String linkphone;
    private String material; //面试须知
    /**
     * A String code that is never parsed here, so compare it with equals.
     */
    private String state;

    public String getMid() {
        return mid;
    }

    public String getRid() {
        return rid;
    }

    public String getUrid() {
        return urid;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getName() {
        return name;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getMeet_text() {
        return meet_text;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public String getMeet_hour() {
        return meet_hour;
    }

    public String getMeet_noon() {
        return meet_noon;
    }

    public String getMeet_time() {
        return meet_time;
    }

    public String getMeet_address() {
        return meet_address;
    }

    public String getLinker() {
        return linker;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getMaterial() {
        return material;
    }

    public String getState() {
        return state;
    }
}
