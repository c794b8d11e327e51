/*
 * Maps three constants to distinct int codes 0, 1 and 2, which getItemType returns exactly as
 * passed to the constructor.
 */
package com.fenteno.enterprise.enums;

public enum JobFilterMultiItemEnum {
    /**
     * 头部
     */
    TYPE_HEAD("头部", 0x0000),
    /**
     * 栏目横向
     */
    TYPE_ITEM_HORIZONTAL("栏目横向", 0x0001),
    /**
     * 栏目纵向
     */
    TYPE_ITEM_VERTICAL("栏目纵向", 0x0002);

    private int itemType;

    JobFilterMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
