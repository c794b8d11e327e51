// Stand-in for the NetEase IM SDK lucene plugin: com.netease.nimlib.sdk.lucene.LuceneService (full-text
// search over the stored text messages of the logged-in account).
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

public interface LuceneService {
    /** One record per session with hits (newest first); limit <= 0 means all. */
    List<MsgIndexRecord> searchAllSessionBlock(String query, int limit);

    /** One record per matching message of the session (newest first). */
    List<MsgIndexRecord> searchSessionBlock(String query, SessionTypeEnum sessionType, String sessionId);
}
