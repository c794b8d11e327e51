/*
 * Read-only binding details that pair the app account's name and avatar with the linked WeChat
 * nickname and head image address.
 */
package com.fenteno.enterprise.entity;

/**
 * 微信绑定信息
 */
public class WxBindInfoEntity {
    private String name;
    private String avatar;
    private String wx_name;
    private String wx_headimgurl;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWx_name() {
        return wx_name;
    }

    public String getWx_headimgurl() {
        return wx_headimgurl;
    }
}
