/*
 * One row of a single-choice list. It carries an id, a title, a selected flag and a row kind, and
 * a multi-type adapter reads the kind through getItemType to pick the row's layout.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 单选列表的一项，itemType 取 SingleSelectionMultiItemEnum（头部、中间、尾部）
 */
public class SingleSelectionMultiItemEntity implements MultiItemEntity {
    private String id;
    private String title;
    /**
     * Starts false and changes only through setSelect, so keeping exactly one row selected is left
     * to the caller.
     */
    private boolean select;
    private int itemType;

    public SingleSelectionMultiItemEntity(int itemType, String id, String title) {
        this.itemType = itemType;
        this.id = id;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The kind can change after construction; the adapter uses the new layout only once it rebinds
     * the row.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
