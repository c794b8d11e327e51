/*
 * Holds a WeChat access-token reply: the token, the user's openid and an error message, all as
 * read-only strings.
 */
package com.fenteno.enterprise.entity;

/**
 * 微信 access_token 接口返回
 */
public class WxAccessTokenEntity {
    private String access_token;
    private String openid;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
