/*
 * Plain serializable bean holding eight String fields with a getter and setter each, and no other
 * logic. The underscored field names are used as they stand, and getters such as getSex_text keep
 * the bean property names identical to them. Every value, age included, is stored as a string
 * without numeric parsing.
 */
package com.fenteno.enterprise.im.uikit.custom;

import java.io.Serializable;

/**
 * 职位卡片里人才的简历摘要（卡片 "resume_info"，由 fastjson 按字段名绑定）
 */
public class IMResumeInfoEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized objects readable after compatible changes to the
     * fields, such as adding one.
     */
    private static final long serialVersionUID = 1L;

    private String rid;
    private String name;
    private String sex_text;
    private String age;
    private String highest_edu_level_text;
    private String work_age_text;
    private String expect_position_new;
    private String avatar_desc;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex_text() {
        return sex_text;
    }

    public void setSex_text(String sex_text) {
        this.sex_text = sex_text;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHighest_edu_level_text() {
        return highest_edu_level_text;
    }

    public void setHighest_edu_level_text(String highest_edu_level_text) {
        this.highest_edu_level_text = highest_edu_level_text;
    }

    public String getWork_age_text() {
        return work_age_text;
    }

    public void setWork_age_text(String work_age_text) {
        this.work_age_text = work_age_text;
    }

    public String getExpect_position_new() {
        return expect_position_new;
    }

    public void setExpect_position_new(String expect_position_new) {
        this.expect_position_new = expect_position_new;
    }

    public String getAvatar_desc() {
        return avatar_desc;
    }

    public void setAvatar_desc(String avatar_desc) {
        this.avatar_desc = avatar_desc;
    }
}
