/*
 * Describes one package as twenty-one String fields, each with a getter and setter, named for job,
 * refresh and resume counts, a validity period and package naming. The class only stores values:
 * it neither parses numbers or dates nor derives one field from another, and every field reads
 * null until set.
 */
package com.fenteno.enterprise.entity;

public class PackageDetailEntity {
    /**
     * job_num, allow_job_num and used_job_num are unrelated slots here. A remaining amount must be
     * worked out by the caller, for example by parsing "10" and "3" to get 7, with a guard for
     * null or non-numeric text.
     */
    private String job_num;
    /**
     * Start and end are kept as raw text and never compared, so a period whose end comes before
     * its start is stored without error.
     */
    private String valid_start_time;
    private String valid_end_time;
    private String area_name;
    private String used_job_num;
    private String allow_resume_num;
    private String contract_id;
    private String used_refresh_num;
    /**
     * A flag in String form: callers compare the text rather than read a boolean, and an unset
     * flag reads null, not false.
     */
    private String is_new;
    private String today_enable_num;
    private String allow_refresh_num;
    /**
     * A plain String with no fixed set of values checked here.
     */
    private String type;
    private String member_name;
    private String resume_browse;
    private String used_resume_num;
    private String allow_job_num;
    /**
     * The refresh and resume fields follow the same allow_, used_ and total_ naming as the job
     * fields, and like them are never cross-checked, so used_refresh_num may exceed
     * total_refresh_num if set that way.
     */
    private String total_refresh_num;
    private String level_name;
    private String product_id;
    private String total_resume_num;
    private String extract_consume_num;

    public String getAllow_job_num() {
        return allow_job_num;
    }

    public void setAllow_job_num(String allow_job_num) {
        this.allow_job_num = allow_job_num;
    }

    public String getAllow_refresh_num() {
        return allow_refresh_num;
    }

    public void setAllow_refresh_num(String allow_refresh_num) {
        this.allow_refresh_num = allow_refresh_num;
    }

    public String getAllow_resume_num() {
        return allow_resume_num;
    }

    public void setAllow_resume_num(String allow_resume_num) {
        this.allow_resume_num = allow_resume_num;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getExtract_consume_num() {
        return extract_consume_num;
    }

    public void setExtract_consume_num(String extract_consume_num) {
        this.extract_consume_num = extract_consume_num;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getJob_num() {
        return job_num;
    }

    public void setJob_num(String job_num) {
        this.job_num = job_num;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getResume_browse() {
        return resume_browse;
    }

    public void setResume_browse(String resume_browse) {
        this.resume_browse = resume_browse;
    }

    public String getToday_enable_num() {
        return today_enable_num;
    }

    public void setToday_enable_num(String today_enable_num) {
        this.today_enable_num = today_enable_num;
    }

    public String getTotal_refresh_num() {
        return total_refresh_num;
    }

    public void setTotal_refresh_num(String total_refresh_num) {
        this.total_refresh_num = total_refresh_num;
    }

    public String getTotal_resume_num() {
        return total_resume_num;
    }

    public void setTotal_resume_num(String total_resume_num) {
        this.total_resume_num = total_resume_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsed_job_num() {
        return used_job_num;
    }

    public void setUsed_job_num(String used_job_num) {
        this.used_job_num = used_job_num;
    }

    public String getUsed_refresh_num() {
        return used_refresh_num;
    }

    public void setUsed_refresh_num(String used_refresh_num) {
        this.used_refresh_num = used_refresh_num;
    }

    public String getUsed_resume_num() {
        return used_resume_num;
    }

    public void setUsed_resume_num(String used_resume_num) {
        this.used_resume_num = used_resume_num;
    }

    public String getValid_end_time() {
        return valid_end_time;
    }

    public void setValid_end_time(String valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public String getValid_start_time() {
        return valid_start_time;
    }

    public void setValid_start_time(String valid_start_time) {
        this.valid_start_time = valid_start_time;
    }
}
