/*
 * Read-only WeChat user-info reply: unionid, openid, nickname, head image address and an error
 * message, all stored as strings with getters only.
 */
package com.fenteno.enterprise.entity;

/**
 * 微信用户信息接口返回
 */
public class WxUserInfoEntity {
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String errmsg;

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
