// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.model.CustomMessageConfig.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** false: the message does not raise its session's unread count */
    public boolean enableUnreadCount = true;
}
