/*
 * Maps two constants to int codes 0 and 1, read through getItemType, and each code is fixed once
 * the constructor stores it.
 */
package com.fenteno.enterprise.enums;

public enum SearchHistoryMultiItemEnum {
    /**
     * 搜索历史头部
     */
    TYPE_HISTORY_HEAD("搜索历史头部", 0x0000),
    /**
     * 搜索项
     */
    TYPE_HISTORY("搜索历史", 0x0001);

    private int itemType;

    SearchHistoryMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
