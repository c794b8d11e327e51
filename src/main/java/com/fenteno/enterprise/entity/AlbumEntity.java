/*
 * Holds one picture of a company album; it is Serializable so that CompanyDetailEntity's album
 * list can be serialized along with it.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

/**
 * 公司相册图片
 */
public class AlbumEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
