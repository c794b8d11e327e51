package com.fenteno.enterprise.util;

/**
 * Tells a second tap on the same view within a short time (e.g. a tab tapped twice to refresh).
 */
public class DoubleClick {

    private static final long INTERVAL = 500;
    private static int lastViewId;
    private static long lastClickTime;

    /**
     * A double tap is reported once; the tap after it starts counting anew.
     */
    public static synchronized boolean isDoubleClick(int viewId) {
        long time = System.currentTimeMillis();
        boolean isDouble = viewId == lastViewId && time - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = isDouble ? 0 : time;
        return isDouble;
    }
}
