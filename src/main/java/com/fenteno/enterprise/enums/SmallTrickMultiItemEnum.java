/*
 * Maps six constants to distinct int codes 1, 2, 4, 5, 6 and 7, so getItemType never returns 0 or
 * 3 for any constant here.
 */
package com.fenteno.enterprise.enums;

public enum SmallTrickMultiItemEnum {
    /**
     * 新消息头部
     */
    TYPE_NEWS_HEAD("以下为新信息", 0x0001),
    /**
     * 时间
     */
    TYPE_TIME("时间", 0x0002),
    /**
     * 图文item
     */
    TYPE_IMAGE_TEXT("图文item", 0x0004),
    /**
     * 文本item
     */
    TYPE_TEXT("文本item", 0x0005),
    /**
     * 简历
     */
    TYPE_RESUME("简历", 0x0006),
    /**
     * 系统通知
     */
    TYPE_SYSTEM("系统通知", 0x0007);

    private int itemType;

    SmallTrickMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
