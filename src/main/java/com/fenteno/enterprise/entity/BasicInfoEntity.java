/*
 * Holds a resume's basic facts for display: ids, contact details, birth time, height, native place
 * and several *_text fields. Every value is kept as a String and exposed only through getters, so
 * nothing in the class changes them after they are filled.
 */
package com.fenteno.enterprise.entity;

/**
 * 简历基本信息
 */
public class BasicInfoEntity {
    private String rid;
    private String name;
    private String mobile;
    private String email;
    /**
     * Kept as a raw string. No date parsing or formatting happens here, so any reader that needs a
     * date must convert it.
     */
    private String birth_time;
    /**
     * Also a string, so it is shown as received with no unit handling.
     */
    private String height;
    private String native_place;
    private String sex_text;
    private String marriage_text;
    private String political_outlook_text;
    private String highest_edu_level_text;
    private String work_age_text;
    /**
     * A String code, so the check for the deleted-or-hidden case must use string equality with
     * "1", not a numeric compare.
     */
    private String resume_state; //1简历已删除或隐藏

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBirth_time() {
        return birth_time;
    }

    public String getHeight() {
        return height;
    }

    public String getNative_place() {
        return native_place;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getMarriage_text() {
        return marriage_text;
    }

    public String getPolitical_outlook_text() {
        return political_outlook_text;
    }

    public String getHighest_edu_level_text() {
        return highest_edu_level_text;
    }

    public String getWork_age_text() {
        return work_age_text;
    }

    public String getResume_state() {
        return resume_state;
    }
}
