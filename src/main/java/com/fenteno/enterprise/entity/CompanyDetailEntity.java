/*
 * Full company profile: names, address, industry, logo, certification and product states,
 * location, creation time, introduction, and lists of benefits, phone numbers, album pictures and
 * media reports. It is Serializable so the profile can be passed as one object. All fields are
 * read-only.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公司详情
 */
public class CompanyDetailEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String brief_name;
    private String companyname;
    private String address;
    private String industry;
    /**
     * Used as a list index, so it must be within that list's size. An unset value reads as 0,
     * which selects the first entry.
     */
    private int nature; //公司性质，TotalParamsEntity.getNature() 的下标
    /**
     * Same rule as nature: an index that reads as 0 when unset, so range-check it before lookup.
     */
    private int scale_new; //公司规模，TotalParamsEntity.getScale() 的下标
    private String logo_url;
    /**
     * A String code, so compare it with equals("2"), not numerically.
     */
    private String license_state; //营业执照状态 2已认证
    private String product_state; //产品状态 2已开通
    /**
     * A reader must split on the comma to get longitude first, then latitude. For example,
     * "120.1,30.2" gives 120.1 and 30.2.
     */
    private String gps; //"经度,纬度"
    private String cttime;
    private String introduction;
    /**
     * This and the following lists stay null if they were never filled, so check for null before
     * iterating.
     */
    private List<String> companybenefit; //公司福利
    private List<String> contactphone;
    private List<AlbumEntity> album; //公司相册
    private List<ReportEntity> reports; //媒体报道

    public String getBrief_name() {
        return brief_name;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getAddress() {
        return address;
    }

    public String getIndustry() {
        return industry;
    }

    public int getNature() {
        return nature;
    }

    public int getScale_new() {
        return scale_new;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getLicense_state() {
        return license_state;
    }

    public String getProduct_state() {
        return product_state;
    }

    public String getGps() {
        return gps;
    }

    public String getCttime() {
        return cttime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getCompanybenefit() {
        return companybenefit;
    }

    public List<String> getContactphone() {
        return contactphone;
    }

    public List<AlbumEntity> getAlbum() {
        return album;
    }

    public List<ReportEntity> getReports() {
        return reports;
    }
}
