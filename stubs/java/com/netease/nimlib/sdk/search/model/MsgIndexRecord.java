// Stand-in for the NetEase IM SDK lucene plugin: com.netease.nimlib.sdk.search.model.MsgIndexRecord, one
// search hit (a message, or a session with count hits).
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class MsgIndexRecord implements Serializable {
    private final String query;
    private final IMMessage message;
    private final int count;

    /** message: the (newest) matching message; count: number of hits it stands for */
    public MsgIndexRecord(String query, IMMessage message, int count) {
        this.query = query;
        this.message = message;
        this.count = count;
    }

    public String getQuery() {
        return query;
    }

    public IMMessage getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public String getSessionId() {
        return message.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return message.getSessionType();
    }

    public String getText() {
        return message.getContent();
    }

    public long getTime() {
        return message.getTime();
    }
}
