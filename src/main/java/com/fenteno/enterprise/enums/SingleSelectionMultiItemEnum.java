/*
 * Maps three constants to distinct int codes 0, 1 and 2 in declaration order, each returned
 * unchanged by getItemType.
 */
package com.fenteno.enterprise.enums;

public enum SingleSelectionMultiItemEnum {
    /**
     * 头部
     */
    TYPE_HEAD("头部", 0x0000),
    /**
     * item
     */
    TYPE_ITEM("item", 0x0001),
    /**
     * 尾部
     */
    TYPE_FOOT("尾部", 0x0002);

    private int itemType;

    SingleSelectionMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
