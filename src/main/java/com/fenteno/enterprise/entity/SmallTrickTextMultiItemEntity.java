/*
 * A text-only list item: all its data comes from the parent class, and it only supplies the text
 * item type.
 */
package com.fenteno.enterprise.entity;

import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

/**
 * 文字
 */
public class SmallTrickTextMultiItemEntity extends SmallTrickImageTextEntity {

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_TEXT.getItemType();
    }

}
