/*
 * Time-stamp row in a multi-type list. It holds only the display text given at construction and
 * always reports the time item kind, so the adapter picks that layout.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

/**
 * 时间
 */
public class SmallTrickTimeMultiItemEntity implements MultiItemEntity {
    private String time;

    public SmallTrickTimeMultiItemEntity(String time) {
        this.time = time;
    }

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_TIME.getItemType();
    }

    public String getTime() {
        return time;
    }
}
