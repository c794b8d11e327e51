/*
 * Holds one meeting record as ten independent String fields with plain accessors. Nothing is
 * parsed or validated, so times such as ctime and meet_time stay in whatever text form they were
 * set in, and unset fields read null.
 */
package com.fenteno.enterprise.entity;

public class MeetEntity {
    private String appointment;//职位
    private String company_id;
    private String ctime;
    /**
     * job_id and appointment are separate fields; setting one never updates the other, so a caller
     * changing the job must set both.
     */
    private String job_id;
    private String material;
    private String meet_time;
    private String mid;
    private String rid;
    /**
     * Free text here; no set of allowed values is enforced.
     */
    private String state;
    private String urid;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMeet_time() {
        return meet_time;
    }

    public void setMeet_time(String meet_time) {
        this.meet_time = meet_time;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUrid() {
        return urid;
    }

    public void setUrid(String urid) {
        this.urid = urid;
    }
}
