/*
 * Wraps one IM recent conversation so it can sit in the multi-type message list.
 */
package com.fenteno.enterprise.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 消息列表中的 IM 最近会话
 */
public class RecentContactMultiItemEntity implements MultiItemEntity {
    /**
     * The wrapped object is kept as given and returned by the getter unchanged.
     */
    private RecentContact recentContact;

    public RecentContactMultiItemEntity(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    @Override
    public int getItemType() {
        // Returns a constant: every wrapped conversation uses the IM row layout.
        return NewsMultiItemEnum.TYPE_IM.getItemType();
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }
}
