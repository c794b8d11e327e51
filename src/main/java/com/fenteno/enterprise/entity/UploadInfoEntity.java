/*
 * Read-only pair of an upload credential and the upload address it is used with.
 */
package com.fenteno.enterprise.entity;

/**
 * 文件上传信息
 */
public class UploadInfoEntity {
    private String ak; //上传凭证
    private String url; //上传地址

    public String getAk() {
        return ak;
    }

    public String getUrl() {
        return url;
    }
}
