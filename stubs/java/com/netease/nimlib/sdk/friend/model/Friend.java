// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.friend.model.Friend.
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public interface Friend {
    String getAccount();

    /** Server-side extension of the friend relation (here: the job the chat is about). */
    Map<String, Object> getExtension();
}
