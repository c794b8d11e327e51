/*
 * Read-only share payload holding a link, title, description and poster caption; it has no setters
 * and no constructor arguments, so every field stays null until filled from outside, and it is
 * Serializable with a fixed version id.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;
    private String title;
    private String desc;
    private String exposition; //海报二维码旁的说明文字

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExposition() {
        return exposition;
    }
}
