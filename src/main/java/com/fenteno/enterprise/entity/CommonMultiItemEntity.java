/*
 * A list row that carries only a view type and no data, so a multi-type adapter can pick its
 * layout from getItemType with nothing to bind.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 只有类型、没有数据的列表项（如分组头部）
 */
public class CommonMultiItemEntity implements MultiItemEntity, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed at construction; there is no setter.
     */
    private int itemType;

    public CommonMultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
