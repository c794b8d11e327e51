/*
 * Launch-screen advertisement data: an id, a name, image addresses, display seconds, a link mode
 * code and a target href. All of it is exposed read-only.
 */
package com.fenteno.enterprise.entity;

import java.util.List;

/**
 * 启动页广告
 */
public class StartAdEntity {
    private String id;
    private String ad_name;
    private List<String> attach_urls; //图片地址
    private int showtime; //展示秒数
    private int link_type; //跳转方式
    private String href;

    public String getId() {
        return id;
    }

    public String getAd_name() {
        return ad_name;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if nothing filled the
     * field.
     */
    public List<String> getAttach_urls() {
        return attach_urls;
    }

    public int getShowtime() {
        return showtime;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getHref() {
        return href;
    }
}
