/*
 * Maps an integer network-type code to a constant with display text. getNetStateCode scans all
 * constants and returns Unknown for any code without a match, such as 9.
 */
package com.fenteno.enterprise.im;

/**
 * 在线联系人的网络类型
 */
public enum NetStateCode {
    Unknown(0, ""),
    Wifi(1, "WiFi"),
    WWAN(2, "WWAN"),
    _2G(3, "2G"),
    _3G(4, "3G"),
    _4G(5, "4G");

    private final int value;
    private final String text;

    NetStateCode(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** 未知的值为 Unknown */
    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unknown;
    }
}
