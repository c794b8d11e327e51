/*
 * Describes how one résumé detail should be opened: the id rid, a second id uRid, a read-state
 * marker, an IM-origin marker, a push-entry flag, a keyword to highlight, an optional related list
 * item and a flag to skip the extract check. The constructor requires only rid, and every other
 * field stays null or false until its setter runs. Being Serializable, it can sit in the list held
 * by ResumeDetailListSerializable.
 */
package com.fenteno.enterprise.entity;

import java.io.Serializable;

public class ResumeDetailParamsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String rxEventResumeRead; //简历刷新后的已读(未读)
    private String isFromIm; //是否来源于im
    private String rid; //rid
    private String uRid; // uRid

    private boolean jPushIn;//jPush通知跳转过来的

    private String highLightText; //简历关键词高亮
    /**
     * Serializing this object also writes this reference, so when it is non-null its runtime class
     * must itself be serializable.
     */
    private ResumeRelevantMultiItemEntity resumeRelevantMultiItemEntity;
    private boolean noCheckExtract; //跳过校验系统提醒

    /**
     * rid is stored without any check and may be null.
     */
    public ResumeDetailParamsEntity(String rid) {
        this.rid = rid;
    }

    public ResumeRelevantMultiItemEntity getResumeRelevantMultiItemEntity() {
        return resumeRelevantMultiItemEntity;
    }

    public void setResumeRelevantMultiItemEntity(ResumeRelevantMultiItemEntity resumeRelevantMultiItemEntity) {
        this.resumeRelevantMultiItemEntity = resumeRelevantMultiItemEntity;
    }

    public String getIsFromIm() {
        return isFromIm;
    }

    public void setIsFromIm(String isFromIm) {
        this.isFromIm = isFromIm;
    }

    public String getRxEventResumeRead() {
        return rxEventResumeRead;
    }

    public void setRxEventResumeRead(String rxEventResumeRead) {
        this.rxEventResumeRead = rxEventResumeRead;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getuRid() {
        return uRid;
    }

    public void setuRid(String uRid) {
        this.uRid = uRid;
    }

    public String getHighLightText() {
        return highLightText;
    }

    public void setHighLightText(String highLightText) {
        this.highLightText = highLightText;
    }

    public boolean isjPushIn() {
        return jPushIn;
    }

    public void setjPushIn(boolean jPushIn) {
        this.jPushIn = jPushIn;
    }

    public boolean isNoCheckExtract() {
        return noCheckExtract;
    }

    public void setNoCheckExtract(boolean noCheckExtract) {
        this.noCheckExtract = noCheckExtract;
    }
}
