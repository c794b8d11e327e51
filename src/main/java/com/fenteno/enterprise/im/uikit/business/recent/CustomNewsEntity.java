/*
 * Implements the SDK's RecentContact interface for a recent-chat entry; every getter returns null,
 * or 0 for time, unread count and tag, and the three setters store nothing, so the class holds no
 * state.
 */
package com.fenteno.enterprise.im.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * @Description: 样式统一的 最近对话消息体。
 */
public class CustomNewsEntity implements RecentContact {
    @Override
    public String getContactId() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return null;
    }

    /**
     * The status is discarded, so getMsgStatus still returns null after this call.
     */
    @Override
    public void setMsgStatus(MsgStatusEnum status) {

    }

    /**
     * Returns 0, so this entry adds nothing to an unread total summed from getUnreadCount.
     */
    @Override
    public int getUnreadCount() {
        return 0;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    /**
     * The map is not stored; getExtension still returns null after this call.
     */
    @Override
    public void setExtension(Map<String, Object> extension) {

    }

    @Override
    public long getTag() {
        return 0;
    }

    /**
     * The tag is not kept, so a caller reading getTag sees 0 for every instance.
     */
    @Override
    public void setTag(long tag) {

    }
}
