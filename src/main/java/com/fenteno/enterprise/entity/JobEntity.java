/*
 * Holds one job listing as plain mutable fields plus a nested contact holder, with nothing
 * computed or checked. Every getter returns exactly what its setter last stored, or null if it was
 * never set. All values, including ones named like counts, salaries and times, are String, so a
 * caller that compares or adds them must parse them first and handle null.
 */
package com.fenteno.enterprise.entity;

public class JobEntity {
    private String appointment;
    private String job_id;
    private String job_remark;
    private String manage_num;
    private String peoplenumber;
    private String publish_time;
    private String refresh_time;
    private String state;
    private String team_id;
    private String team_name;
    private String contacted_num;
    private String browse_num;
    /**
     * Typed as the inner Contact class below; because Contact is not static, each Contact instance
     * is tied to an enclosing JobEntity and is built with an expression such as job.new Contact().
     */
    private Contact contact;
    private String area_txt;
    private String salary;
    private String work_life_text;
    private String job_style_txt;
    private String man_num_txt;
    private String record_schooling_txt;
    /**
     * Kept as text like the rest; nothing here checks it against salary, so the two can disagree
     * if they are set separately.
     */
    private String min_basicsalary;

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getContacted_num() {
        return contacted_num;
    }

    public void setContacted_num(String contacted_num) {
        this.contacted_num = contacted_num;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getArea_txt() {
        return area_txt;
    }

    public void setArea_txt(String area_txt) {
        this.area_txt = area_txt;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWork_life_text() {
        return work_life_text;
    }

    public void setWork_life_text(String work_life_text) {
        this.work_life_text = work_life_text;
    }

    public String getJob_style_txt() {
        return job_style_txt;
    }

    public void setJob_style_txt(String job_style_txt) {
        this.job_style_txt = job_style_txt;
    }

    public String getMan_num_txt() {
        return man_num_txt;
    }

    public void setMan_num_txt(String man_num_txt) {
        this.man_num_txt = man_num_txt;
    }

    public String getRecord_schooling_txt() {
        return record_schooling_txt;
    }

    public void setRecord_schooling_txt(String record_schooling_txt) {
        this.record_schooling_txt = record_schooling_txt;
    }

    public String getMin_basicsalary() {
        return min_basicsalary;
    }

    public void setMin_basicsalary(String min_basicsalary) {
        this.min_basicsalary = min_basicsalary;
    }

    /**
     * Declared without static, so each instance holds a hidden reference to its outer JobEntity
     * and cannot be created without one. Its constructor therefore takes the outer instance as an
     * implicit parameter, and there is no true no-argument constructor for code that builds
     * objects reflectively.
     */
    public class Contact {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getJob_remark() {
        return job_remark;
    }

    public void setJob_remark(String job_remark) {
        this.job_remark = job_remark;
    }

    public String getManage_num() {
        return manage_num;
    }

    public void setManage_num(String manage_num) {
        this.manage_num = manage_num;
    }

    public String getPeoplenumber() {
        return peoplenumber;
    }

    public void setPeoplenumber(String peoplenumber) {
        this.peoplenumber = peoplenumber;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(String refresh_time) {
        this.refresh_time = refresh_time;
    }

    /**
     * Stored as raw text; no allowed values are enforced here, so any string, including an empty
     * one, is accepted.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
