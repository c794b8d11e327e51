/*
 * Carries a job seeker's expectations as plain strings: the expected position, the class and
 * position ids behind it, expected salary and employment situation. No field is parsed or
 * validated, so ids and amounts stay text and must be compared with equals or parsed by the
 * caller.
 */
package com.fenteno.enterprise.entity;

public class ExpectInfoEntity {
    //期望职位
    private String expect_position_new;
    //期望工作
    private String expect_f_class_ext;
    /**
     * Stored as a String like the other ids; every field in the class starts null until set.
     */
    private String expect_f_class_id;
    private String expect_s_class_id;
    private String expect_position_id;
    //期望工资
    private String expect_salary;
    /**
     * Kept separately from expect_salary, and setting one never updates the other. A caller that
     * changes the salary value must also set this text if both are shown.
     */
    private String expect_salary_text;
    //就业情况
    private String employment_situation;
    /**
     * Independent of employment_situation in the same way; the class does no mapping between a
     * value and its text.
     */
    private String employment_situation_text;

    public String getExpect_position_new() {
        return expect_position_new;
    }

    public void setExpect_position_new(String expect_position_new) {
        this.expect_position_new = expect_position_new;
    }

    public String getExpect_position_id() {
        return expect_position_id;
    }

    public void setExpect_position_id(String expect_position_id) {
        this.expect_position_id = expect_position_id;
    }

    public String getExpect_f_class_id() {
        return expect_f_class_id;
    }

    public void setExpect_f_class_id(String expect_f_class_id) {
        this.expect_f_class_id = expect_f_class_id;
    }

    public String getExpect_s_class_id() {
        return expect_s_class_id;
    }

    public void setExpect_s_class_id(String expect_s_class_id) {
        this.expect_s_class_id = expect_s_class_id;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public void setExpect_salary(String expect_salary) {
        this.expect_salary = expect_salary;
    }

    public String getExpect_salary_text() {
        return expect_salary_text;
    }

    public void setExpect_salary_text(String expect_salary_text) {
        this.expect_salary_text = expect_salary_text;
    }

    public String getEmployment_situation() {
        return employment_situation;
    }

    public void setEmployment_situation(String employment_situation) {
        this.employment_situation = employment_situation;
    }

    public String getEmployment_situation_text() {
        return employment_situation_text;
    }

    public void setEmployment_situation_text(String employment_situation_text) {
        this.employment_situation_text = employment_situation_text;
    }

    public String getExpect_f_class_ext() {
        return expect_f_class_ext;
    }

    public void setExpect_f_class_ext(String expect_f_class_ext) {
        this.expect_f_class_ext = expect_f_class_ext;
    }
}
