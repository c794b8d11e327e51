/*
 * A talent-recommendation list item that holds an id, a title and a list of talent entries, and
 * reports the résumé item type.
 */
package com.fenteno.enterprise.entity;

import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

import java.util.List;

/**
 * 人才推荐
 */
public class SmallTrickResumeMultiItemEntity extends SmallTrickImageTextEntity {

    /**
     * These fields shadow the parent's private fields of the same name. The overridden accessors
     * below read and write only these, so the parent's copies stay null.
     */
    private String smallTrickId;
    private String title;
    private List<TalentPoolEntity> list;

    /**
     * The list is kept by reference, not copied.
     */
    public SmallTrickResumeMultiItemEntity(String smallTrickId, String title, List<TalentPoolEntity> list) {
        this.smallTrickId = smallTrickId;
        this.title = title;
        this.list = list;
    }

    @Override
    public String getSmallTrickId() {
        return smallTrickId;
    }

    @Override
    public void setSmallTrickId(String smallTrickId) {
        this.smallTrickId = smallTrickId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public List<TalentPoolEntity> getList() {
        return list;
    }

    public void setList(List<TalentPoolEntity> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_RESUME.getItemType();
    }
}
