/*
 * Maps seven constants to distinct int codes 0 through 6, and getItemType returns each code
 * exactly as the constructor received it.
 */
package com.fenteno.enterprise.enums;

public enum ContactSearchHistoryMultiItemEnum {
    /**
     * 搜索历史头部
     */
    TYPE_HISTORY_HEAD("搜索历史头部", 0x0000),
    /**
     * 搜索历史
     */
    TYPE_HISTORY("搜索历史", 0x0001),
    /**
     * 搜索好友头部
     */
    TYPE_FRIENDS_HEAD("搜索好友头部", 0x0002),
    /**
     * 搜索好友
     */
    TYPE_FRIENDS("搜索好友", 0x0003),
    /**
     * 搜索聊天记录头部
     */
    TYPE_SEARCH_CHAT_RECORD_HEAD("搜索聊天记录头部", 0x0004),
    /**
     * 搜索聊天记录
     */
    TYPE_SEARCH_CHAT_RECORD("搜索聊天记录", 0x0005),
    /**
     * 聊天记录
     */
    TYPE_CHAT_RECORD("聊天记录", 0x0006);

    /**
     * Assigned only in the constructor, so each constant's code stays fixed for the life of the
     * process.
     */
    private int itemType;

    ContactSearchHistoryMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
