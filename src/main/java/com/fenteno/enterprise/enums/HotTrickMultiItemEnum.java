/*
 * Maps two constants to int codes 0 and 1, which are distinct and returned unchanged by
 * getItemType.
 */
package com.fenteno.enterprise.enums;

public enum HotTrickMultiItemEnum {
    /**
     * 标题
     */
    TYPE_TITLE("标题", 0x0000),
    /**
     * 内容
     */
    TYPE_ITEM("内容", 0x0001);

    private int itemType;

    HotTrickMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
