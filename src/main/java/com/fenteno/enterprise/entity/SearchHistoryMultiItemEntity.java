/*
 * A row in the search history. The int constructor builds a typed row with no name, such as a
 * header. The String constructor builds a history entry.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.SearchHistoryMultiItemEnum;

/**
 * 搜索历史（头部或一条历史）
 */
public class SearchHistoryMultiItemEntity implements MultiItemEntity {
    private String name;
    private int itemType; //随搜索历史一起保存

    public SearchHistoryMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Forces the type to TYPE_HISTORY, so a named row built here is always a history entry.
     */
    public SearchHistoryMultiItemEntity(String name) {
        this.name = name;
        this.itemType = SearchHistoryMultiItemEnum.TYPE_HISTORY.getItemType();
    }

    @Override
    public int getItemType() {
        // Returns the stored type, so rows restored from saved history keep whatever type they
        // were saved with.
        return itemType;
    }

    public String getName() {
        return name;
    }
}
