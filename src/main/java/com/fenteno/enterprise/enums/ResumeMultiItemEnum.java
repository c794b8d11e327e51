/*
 * Maps eight constants to distinct int codes 0 through 7, and the fragments hand these codes to
 * ResumeFragment.setItemType. For example, the pending page gets code 1, the processed page 2, the
 * collection page 3 and the extract page 4.
 */
package com.fenteno.enterprise.enums;

public enum ResumeMultiItemEnum {
    /**
     * 头部
     */
    TYPE_HEAD("头部", 0x0000),
    /**
     * 栏目待处理
     */
    TYPE_ITEM_PENDING_DISPOSAL("待处理", 0x0001),
    /**
     * 栏目已处理
     */
    TYPE_ITEM_PROCESSED("已处理", 0x0002),
    /**
     * 栏目已收藏
     */
    TYPE_ITEM_COLLECTION("已收藏", 0x0003),
    /**
     * 栏目已提取
     */
    TYPE_ITEM_PICK_UP("已提取", 0x0004),
    /**
     * 栏目已邀请
     */
    TYPE_ITEM_INVITATION("已邀请", 0x0005),
    /**
     * 栏目投递的简历
     */
    TYPE_ITEM_RESUME_DELIVERED("投递的简历", 0x0006),
    /**
     * 栏目不合适列表
     */
    TYPE_REFUSE_RESUMES("不合适列表", 0x0007);

    private int itemType;

    ResumeMultiItemEnum(String name, int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return this.itemType;
    }
}
