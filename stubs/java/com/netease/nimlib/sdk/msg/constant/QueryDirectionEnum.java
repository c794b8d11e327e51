// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    /** messages older than the anchor */
    QUERY_OLD,
    /** messages newer than the anchor */
    QUERY_NEW
}
