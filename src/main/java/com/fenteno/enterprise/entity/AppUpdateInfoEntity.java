/*
 * Read-only holder for an app update: the package address, the release notes and an integer update
 * mode. The class defines no setters.
 */
package com.fenteno.enterprise.entity;

/**
 * 版本更新信息
 */
public class AppUpdateInfoEntity {
    private String url; //安装包地址
    private String update_text; //更新说明
    private int update_type; //更新方式

    public String getUrl() {
        return url;
    }

    public String getUpdate_text() {
        return update_text;
    }

    public int getUpdate_type() {
        return update_type;
    }
}
