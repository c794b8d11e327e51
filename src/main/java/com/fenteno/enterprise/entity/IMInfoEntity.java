/*
 * Holds the IM accid and token as a read-only pair.
 */
package com.fenteno.enterprise.entity;

/**
 * IM 账号信息
 */
public class IMInfoEntity {
    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
