/*
 * A list row with no data; its only job is to report the news-head item type to a multi-type
 * adapter.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenteno.enterprise.enums.SmallTrickMultiItemEnum;

public class SmallTrickNewsHeadMultiItemEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return SmallTrickMultiItemEnum.TYPE_NEWS_HEAD.getItemType();
    }

}
