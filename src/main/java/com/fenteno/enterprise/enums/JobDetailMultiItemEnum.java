/*
 * Holds a single constant whose int code, 0, is what getItemType returns.
 */
package com.fenteno.enterprise.enums;

public enum JobDetailMultiItemEnum {
    /**
     * 职位详情信息
     */
    TYPE_JOB("职位详情信息", 0x0000);

    private int itemType;

    JobDetailMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
