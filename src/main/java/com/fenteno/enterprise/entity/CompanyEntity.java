/*
 * Company data used when sending an interview invite; only the address is held.
 */
package com.fenteno.enterprise.entity;

/**
 * 发面试邀请时的公司信息
 */
public class CompanyEntity {
    private String address;

    public String getAddress() {
        return address;
    }
}
