/*
 * A notice category in the message list with its unread count, which reads as 0 when unset.
 */
package com.fenteno.enterprise.entity;

/**
 * 消息列表中的通知分类及未读数
 */
public class NewsMultiItemEntity {
    private String type; //消息类型
    private int notice_num; //未读数

    public String getType() {
        return type;
    }

    public int getNotice_num() {
        return notice_num;
    }
}
