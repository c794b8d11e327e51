// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.friend.constant.VerifyType.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** added at once, no verification by the other side */
    DIRECT_ADD
}
