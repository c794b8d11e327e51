/*
 * Gathers one résumé's full content: avatar, a basic-info block, and lists of work, education,
 * certificate and language entries. It also holds expectations, self-description, completeness
 * text and percentage, avatar review text, chat info and an account id. Callers read or replace
 * each part through its getter and setter, and nothing is computed here. The four list fields
 * start as empty lists, so a new instance can be iterated without null checks until a setter
 * stores null. Every other reference field starts null, and ifhidden starts at 0.
 */
package com.fenteno.enterprise.entity;

import com.fenteno.enterprise.im.uikit.custom.IMChatInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ResumeDataEntity {


    private String avatar; //头像：有为全路径, 无为默认图
    private BasicInfoEntity baseinfo;
    /**
     * Because this starts as an empty list, getWorkinfo() on a fresh object returns size 0 rather
     * than null. Calling setWorkinfo(null) removes that guarantee.
     */
    private List<WorkInfoEntity> workinfo = new ArrayList<>(); //工作经历信息，多组
    private List<EduInfoEntity> eduinfo = new ArrayList<>(); //学历信息
    private List<CertInfoEntity> certinfo = new ArrayList<>(); //证书信息，多组
    private List<LangInfoEntity> langinfo = new ArrayList<>(); //语言信息，多组
    private ExpectInfoEntity expectinfo; //期望信息
    private String advantage; //自我描述
    private String percent_desc;//完整度描述
    /**
     * Completeness is kept as a String, so callers must parse it before doing any arithmetic.
     */
    private String percent;//完整度百分比
    private String avatar_desc; //头像审核描述
    private IMChatInfoEntity im;
    private String refresh_time;
    /**
     * A plain int flag that reads 0 when never set; no other value range is checked here.
     */
    private int ifhidden;

    public IMChatInfoEntity getIm() {
        return im;
    }

    public void setIm(IMChatInfoEntity im) {
        this.im = im;
    }

    /**
     * Declared apart from the other fields but behaves the same: it is null until setAccid is
     * called.
     */
    private String accid;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public ExpectInfoEntity getExpectinfo() {
        return expectinfo;
    }

    public void setExpectinfo(ExpectInfoEntity expectinfo) {
        this.expectinfo = expectinfo;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public List<LangInfoEntity> getLanginfo() {
        return langinfo;
    }

    public void setLanginfo(List<LangInfoEntity> langinfo) {
        this.langinfo = langinfo;
    }

    public List<CertInfoEntity> getCertinfo() {
        return certinfo;
    }

    public void setCertinfo(List<CertInfoEntity> certinfo) {
        this.certinfo = certinfo;
    }

    public String getPercent_desc() {
        return percent_desc;
    }

    public void setPercent_desc(String percent_desc) {
        this.percent_desc = percent_desc;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_desc() {
        return avatar_desc;
    }

    public void setAvatar_desc(String avatar_desc) {
        this.avatar_desc = avatar_desc;
    }

    public int getIfhidden() {
        return ifhidden;
    }

    public void setIfhidden(int ifhidden) {
        this.ifhidden = ifhidden;
    }

    public String getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(String refresh_time) {
        this.refresh_time = refresh_time;
    }

    public BasicInfoEntity getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(BasicInfoEntity baseinfo) {
        this.baseinfo = baseinfo;
    }

    public List<WorkInfoEntity> getWorkinfo() {
        return workinfo;
    }

    public void setWorkinfo(List<WorkInfoEntity> workinfo) {
        this.workinfo = workinfo;
    }

    public List<EduInfoEntity> getEduinfo() {
        return eduinfo;
    }

    public void setEduinfo(List<EduInfoEntity> eduinfo) {
        this.eduinfo = eduinfo;
    }

}
