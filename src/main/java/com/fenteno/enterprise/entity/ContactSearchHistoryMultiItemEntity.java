/*
 * A row in the contact search history. The int constructor builds a typed row with no name, such
 * as a header. The String constructor builds a history entry.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.ContactSearchHistoryMultiItemEnum;

/**
 * 联系人搜索历史（头部或一条历史）
 */
public class ContactSearchHistoryMultiItemEntity implements MultiItemEntity {
    private String name;
    private int itemType; //随搜索历史一起保存

    public ContactSearchHistoryMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Forces the type to TYPE_HISTORY, so a named row built here is always a history entry.
     */
    public ContactSearchHistoryMultiItemEntity(String name) {
        this.name = name;
        this.itemType = ContactSearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }
}
