/*
 * Holds the job title currently being discussed with an IM friend. It is Serializable so it can be
 * stored or passed as one object.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

/**
 * IM 好友扩展信息中记录的当前沟通职位
 */
public class CurrentLinkUpJobEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String appointment; //当前沟通的职位

    public String getAppointment() {
        return appointment;
    }
}
