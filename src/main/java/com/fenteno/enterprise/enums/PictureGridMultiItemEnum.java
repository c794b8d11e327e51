/*
 * Maps two constants to distinct int codes 1 and 2, which getItemType returns as given.
 */
package com.fenteno.enterprise.enums;

public enum PictureGridMultiItemEnum {
    /**
     * 图片
     */
    TYPE_PICTURE("图片", 0x0001),
    TYPE_ADD("添加按钮", 0x0002);

    private int itemType;

    PictureGridMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
