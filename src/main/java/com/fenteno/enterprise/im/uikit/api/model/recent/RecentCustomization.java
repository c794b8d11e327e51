package com.fenteno.enterprise.im.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表的消息摘要
 */
public class RecentCustomization {

    /**
     * Digest of the last message when the row has none of its own: tips show their text, files their name.
     */
    public String getDefaultDigest(RecentContact recent) {
        MsgTypeEnum type = recent.getMsgType();
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            return recent.getContent();
        } else if (type == MsgTypeEnum.file && recent.getAttachment() instanceof FileAttachment) {
            return "[文件]" + ((FileAttachment) recent.getAttachment()).getDisplayName();
        } else if (type == MsgTypeEnum.file) {
            return "[文件]";
        }
        return "[自定义消息]";
    }
}
