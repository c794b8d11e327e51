/*
 * A feedback category to choose from. The id and name are received, while select marks the user's
 * local choice and changes only through its setter.
 */
package com.fenteno.enterprise.entity;

/**
 * 意见反馈类型
 */
public class FeedBackTypesEntity {
    private String id;
    private String type_name;
    private boolean select; //是否选中（本地状态）

    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
