/*
 * A job's contact person: the uid and a description line, both read-only.
 */
package com.fenteno.enterprise.entity;

/**
 * 职位联系人
 */
public class JobContactEntity {
    private String uid;
    private String desc; //联系人描述

    public String getUid() {
        return uid;
    }

    public String getDesc() {
        return desc;
    }
}
