/*
 * Holds the conditions chosen in a talent-pool spinner: the target job and its title, an "all"
 * marker, age limits, work experience, three category levels, education, salary and their display
 * texts. Only all and appointment come from the constructor, and every other field is null until
 * set, so code building a query from it must skip nulls. Values are stored without being checked
 * against each other; for example, a min_age above max_age is accepted.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

public class SpinnerTalentPoolEntity implements Serializable {

    /**
     * The only constructor always overwrites this initializer, so the false here just states the
     * default.
     */
    private boolean all = false; //是否为全部
    /**
     * Kept separate from min_age and max_age; nothing here keeps it consistent with them.
     */
    private String age_defined; //自定义年龄
    private String max_age;
    private String min_age;
    private String resume_working_life; //工作经验 0不限 1经验不限 2在校学生 3-n应届生 每月+1的算法
    private String f_class_id; //一级分类
    private String s_class_id; //二级分类
    private String t_class_id; //三级分类
    /**
     * When this and min_age/max_age are all set, they are independent copies, and updating one
     * does not change the others.
     */
    private String age; //用于 存储查询字符串 切合老版本接口
    private String record_schooling_txt; //学历描述
    private String job_id; //job id
    private String appointment; //应聘职位
    private String working_life_txt; //工作经验描述 '经验不限'
    private String resume_record_schooling; //学历 0不限 1大专 2本科 3硕士 4博士 5高中及中专
    /**
     * Stored as one String next to max_basicsalary; no format or bound is checked.
     */
    private String salary; //工资查询
    private String max_basicsalary; //最大工资

    /**
     * appointment may be null, and passing all as true does not clear any other field.
     */
    public SpinnerTalentPoolEntity(boolean all, String appointment) {
        this.all = all;
        this.appointment = appointment;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public String getResume_working_life() {
        return resume_working_life;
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

    /**
     * This setter sits apart from its getter but only stores the value.
     */
    public void setResume_working_life(String resume_working_life) {
        this.resume_working_life = resume_working_life;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRecord_schooling_txt() {
        return record_schooling_txt;
    }

    public void setRecord_schooling_txt(String record_schooling_txt) {
        this.record_schooling_txt = record_schooling_txt;
    }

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

    public String getWorking_life_txt() {
        return working_life_txt;
    }

    public void setWorking_life_txt(String working_life_txt) {
        this.working_life_txt = working_life_txt;
    }

    public String getResume_record_schooling() {
        return resume_record_schooling;
    }

    public void setResume_record_schooling(String resume_record_schooling) {
        this.resume_record_schooling = resume_record_schooling;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getMax_basicsalary() {
        return max_basicsalary;
    }

    public void setMax_basicsalary(String max_basicsalary) {
        this.max_basicsalary = max_basicsalary;
    }

    public String getT_class_id() {
        return t_class_id;
    }

    public void setT_class_id(String t_class_id) {
        this.t_class_id = t_class_id;
    }
}
