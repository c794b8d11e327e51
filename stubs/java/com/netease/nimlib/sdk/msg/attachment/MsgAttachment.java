// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.attachment.MsgAttachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** @param send true for the copy sent to the peer, false for the stored copy */
    String toJson(boolean send);
}
