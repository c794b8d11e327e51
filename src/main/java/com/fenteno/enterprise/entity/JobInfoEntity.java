/*
 * Carries the full set of fields for one job posting, including pay, age limits, category ids,
 * welfare, areas and free text, with one getter and setter per field and no logic between them.
 * Most fields are String and stay null until set. No setter checks ranges or links related fields,
 * so each value is returned exactly as it was stored.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

public class JobInfoEntity {
    private String some;
    private String salary;//工资描述
    /**
     * Kept apart from max_basicsalary, which carries the same note; the two are never
     * synchronised, so a caller updating one must set the other itself.
     */
    private String max_salary;//高价
    private String jobdesc;//工作描述
    /**
     * min_age and max_age are text, so ordering them needs numeric parsing; nothing here keeps min
     * at or below max or ties them to age or age_defined.
     */
    private String max_age;
    private String min_age;
    private String age;//年龄
    private String state;//状态
    /**
     * The three category id levels are stored independently, and only the third has a matching
     * name in t_class_name; changing one id does not clear the others or the name.
     */
    private String f_class_id;
    private String s_class_id;
    private String t_class_id;
    private String t_class_name;
    /**
     * Primitive int, so when it is never assigned it reads 0, unlike the String fields, which read
     * null; a stored 0 cannot be told apart from a missing value.
     */
    private int record_schooling;
    private String company_id;
    private int working_life;
    private String needs;//要求
    private String team_id;
    private String peoplenumber;//人数
    private String area_ext;
    private String job_mode;//工作模式
    private String job_id;
    private String job_style;
    private String welfare_ext;
    /**
     * The setter keeps the caller's list itself rather than a copy, and the getter hands that same
     * list back, so adding to the returned list changes this entity; null is stored as given.
     */
    private List<String> area_id;//城市
    private String job_welfare;//福利
    private String isproworked;
    private String age_defined;
    private String appointment;//标题
    /**
     * Compared with nothing in this class: a posting with min_basicsalary "8000" and
     * max_basicsalary "5000" is accepted as given.
     */
    private String min_basicsalary;//低价
    private String max_basicsalary;//高价
    private String contact_uid;

    public String getContact_uid() {
        return contact_uid;
    }

    public void setContact_uid(String contact_uid) {
        this.contact_uid = contact_uid;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getF_class_id() {
        return f_class_id;
    }

    public void setF_class_id(String f_class_id) {
        this.f_class_id = f_class_id;
    }

    public String getS_class_id() {
        return s_class_id;
    }

    public void setS_class_id(String s_class_id) {
        this.s_class_id = s_class_id;
    }

    public String getT_class_id() {
        return t_class_id;
    }

    public void setT_class_id(String t_class_id) {
        this.t_class_id = t_class_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getMax_salary() {
        return max_salary;
    }

    public void setMax_salary(String max_salary) {
        this.max_salary = max_salary;
    }

    public String getMin_basicsalary() {
        return min_basicsalary;
    }

    public void setMin_basicsalary(String min_basicsalary) {
        this.min_basicsalary = min_basicsalary;
    }

    public String getMax_basicsalary() {
        return max_basicsalary;
    }

    public void setMax_basicsalary(String max_basicsalary) {
        this.max_basicsalary = max_basicsalary;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getPeoplenumber() {
        return peoplenumber;
    }

    public void setPeoplenumber(String peoplenumber) {
        this.peoplenumber = peoplenumber;
    }

    public String getSome() {
        return some;
    }

    public void setSome(String some) {
        this.some = some;
    }

    public String getJob_style() {
        return job_style;
    }

    public void setJob_style(String job_style) {
        this.job_style = job_style;
    }

    public List<String> getArea_id() {
        return area_id;
    }

    public void setArea_id(List<String> area_id) {
        this.area_id = area_id;
    }

    public String getArea_ext() {
        return area_ext;
    }

    public void setArea_ext(String area_ext) {
        this.area_ext = area_ext;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getRecord_schooling() {
        return record_schooling;
    }

    public void setRecord_schooling(int record_schooling) {
        this.record_schooling = record_schooling;
    }

    public int getWorking_life() {
        return working_life;
    }

    public void setWorking_life(int working_life) {
        this.working_life = working_life;
    }

    public String getWelfare_ext() {
        return welfare_ext;
    }

    public void setWelfare_ext(String welfare_ext) {
        this.welfare_ext = welfare_ext;
    }

    public String getJob_welfare() {
        return job_welfare;
    }

    public void setJob_welfare(String job_welfare) {
        this.job_welfare = job_welfare;
    }

    public String getIsproworked() {
        return isproworked;
    }

    public void setIsproworked(String isproworked) {
        this.isproworked = isproworked;
    }

    public String getJobdesc() {
        return jobdesc;
    }

    public void setJobdesc(String jobdesc) {
        this.jobdesc = jobdesc;
    }

    public String getNeeds() {
        return needs;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getJob_mode() {
        return job_mode;
    }

    public void setJob_mode(String job_mode) {
        this.job_mode = job_mode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAge_defined() {
        return age_defined;
    }

    public void setAge_defined(String age_defined) {
        this.age_defined = age_defined;
    }

    public String getMin_age() {
        return min_age;
    }

    public void setMin_age(String min_age) {
        this.min_age = min_age;
    }

    public String getMax_age() {
        return max_age;
    }

    public void setMax_age(String max_age) {
        this.max_age = max_age;
    }

    public String getT_class_name() {
        return t_class_name;
    }

    public void setT_class_name(String t_class_name) {
        this.t_class_name = t_class_name;
    }
}
