/*
 * Holds app-wide switches and links: announcement, degree-option, résumé-release and
 * old-message-cleanup flags, a job-edit configuration block, a loading hint and three recruiter
 * document URLs. Every flag is a String such as "0" or "1", so checks must compare text, and a
 * missing flag is null rather than "0". Nothing is derived here; each getter returns exactly what
 * its setter stored.
 */
package com.fenteno.enterprise.entity;

public class SystemConfigEntity {
    private String is_announce; //0不显示首页公告 1显示首页公告
    private String is_degree_ad; //0不显示筛选条件时招聘大学 1显示筛选框时显示招聘大学选项
    private String is_max_resume_manage; //0 未启用 1启用简历释放开关
    private String im_clean_old_msg; //1.开启 0.关闭
    /**
     * A nested block with no default; it is null until set, so callers need a null check before
     * reading its fields.
     */
    private JobEditConfigEntity job_edit_config;
    /**
     * Null until set; no fallback text is supplied here.
     */
    private String data_load_tips; //加载数据的提示语
    /**
     * The three document URLs are kept as raw Strings with no format check, so callers need a null
     * or empty check before opening one.
     */
    private String recruiter_privacy_policy_url;
    private String recruiter_instructions_url;
    private String recruiter_user_contract_url;

    public String getRecruiter_user_contract_url() {
        return recruiter_user_contract_url;
    }

    public void setRecruiter_user_contract_url(String recruiter_user_contract_url) {
        this.recruiter_user_contract_url = recruiter_user_contract_url;
    }

    public String getRecruiter_privacy_policy_url() {
        return recruiter_privacy_policy_url;
    }

    public void setRecruiter_privacy_policy_url(String recruiter_privacy_policy_url) {
        this.recruiter_privacy_policy_url = recruiter_privacy_policy_url;
    }

    public String getData_load_tips() {
        return data_load_tips;
    }

    public void setData_load_tips(String data_load_tips) {
        this.data_load_tips = data_load_tips;
    }

    public String getIm_clean_old_msg() {
        return im_clean_old_msg;
    }

    public void setIm_clean_old_msg(String im_clean_old_msg) {
        this.im_clean_old_msg = im_clean_old_msg;
    }

    public JobEditConfigEntity getJob_edit_config() {
        return job_edit_config;
    }

    public void setJob_edit_config(JobEditConfigEntity job_edit_config) {
        this.job_edit_config = job_edit_config;
    }

    public String getIs_announce() {
        return is_announce;
    }

    public void setIs_announce(String is_announce) {
        this.is_announce = is_announce;
    }

    public String getIs_max_resume_manage() {
        return is_max_resume_manage;
    }

    public void setIs_max_resume_manage(String is_max_resume_manage) {
        this.is_max_resume_manage = is_max_resume_manage;
    }

    public String getIs_degree_ad() {
        return is_degree_ad;
    }

    public void setIs_degree_ad(String is_degree_ad) {
        this.is_degree_ad = is_degree_ad;
    }

    public String getRecruiter_instructions_url() {
        return recruiter_instructions_url;
    }

    public void setRecruiter_instructions_url(String recruiter_instructions_url) {
        this.recruiter_instructions_url = recruiter_instructions_url;
    }
}
