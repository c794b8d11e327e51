package com.zalvarel.sdk.util;

public class FastClick {
    private static long lastClickTime;

    /**
     * Returns true for any call within 800 ms of the last accepted one; rejected calls do not move
     * the window.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
