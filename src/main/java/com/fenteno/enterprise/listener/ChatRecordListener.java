/*
 * Callbacks that ask the implementer to tag one recent-contact entity or to delete that record.
 */
package com.fenteno.enterprise.listener;

import com.fenteno.enterprise.entity.RecentContactMultiItemEntity;

public interface ChatRecordListener {

    /**
     * 新增标签
     */
    void addTag(RecentContactMultiItemEntity recentContactMultiItemEntity);

    /**
     * 删除最近联系人记录
     */
    void deleteRecentContact(RecentContactMultiItemEntity recentContactMultiItemEntity);
}
