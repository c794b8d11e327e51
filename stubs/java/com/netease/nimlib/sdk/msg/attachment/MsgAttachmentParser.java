// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser,
// which turns a custom message's JSON back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
