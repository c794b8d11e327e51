/*
 * Maps an integer presence code to Online, Busy or Offline by a linear scan. Any code without a
 * match, such as 7, resolves to Offline.
 */
package com.fenteno.enterprise.im;

/**
 * 在线状态
 */
public enum OnlineStateCode {
    Online(0),
    Busy(1),
    Offline(2);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    /** 未知的值为 Offline */
    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
