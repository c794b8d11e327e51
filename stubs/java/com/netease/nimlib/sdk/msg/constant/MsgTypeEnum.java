// Stand-in for the NetEase IM SDK (nim-basesdk): com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, file, tip, custom
}
