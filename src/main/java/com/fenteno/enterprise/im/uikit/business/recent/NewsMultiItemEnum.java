/*
 * Pairs each item kind with an int type code read through getItemType.
 */
package com.fenteno.enterprise.im.uikit.business.recent;

/**
 * 不同类型item的名字、type标志。
 */
public enum NewsMultiItemEnum {
    TYPE_NEWS("样式统一的消息", 0),
    TYPE_IM("IM消息", 123);


    private int itemType;

    /**
     * The name argument is dropped; only itemType is kept.
     */
    NewsMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }


}
