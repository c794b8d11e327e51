/*
 * Abstract base for image-text style list items. It stores a title, guide text, link type, link
 * address and an id. It leaves getItemType from the adapter library's MultiItemEntity to
 * subclasses, so each subclass picks its own row type.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class SmallTrickImageTextEntity implements MultiItemEntity {


    private String title; //标题
    private String guidetext; //指引文字
    /**
     * An unset instance reads 0, which matches neither of the listed values.
     */
    private int linktype; //链接方式 1内链 2外链
    private String linkurl; //链接地址
    private String smallTrickId; //小妙招id

    public String getSmallTrickId() {
        return smallTrickId;
    }

    public void setSmallTrickId(String smallTrickId) {
        this.smallTrickId = smallTrickId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuidetext() {
        return guidetext;
    }

    public void setGuidetext(String guidetext) {
        this.guidetext = guidetext;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
