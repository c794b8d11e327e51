/*
 * Defines the numeric item types for the message list: 1 for the header row and 123 for IM
 * entries.
 */
package com.fenteno.enterprise.entity;

public enum NewsMultiItemEnum {

    TYPE_NEWS_HEAD("消息头部信息", 1),

    TYPE_IM("IM消息", 123);

    private int itemType;

    NewsMultiItemEnum(String description, int type) {
        this.itemType = type;
    }

    public int getItemType() {
        return itemType;
    }


}
