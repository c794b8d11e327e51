/*
 * Provides level-named static logging entry points. Each passes an Android Log priority, an
 * optional throwable, a message and format arguments to one private log method, whose body is
 * empty.
 */
package com.fenteno.enterprise.util;

import android.util.Log;

public class ALogUtil {

    private final static String LOG_FORMAT = "%1$s\n%2$s";


    public static void d(String msg, Object... args) {
        log(Log.DEBUG, null, msg, args);
    }

    public static void i(String msg, Object... args) {
        log(Log.INFO, null, msg, args);
    }

    public static void w(String msg, Object... args) {
        log(Log.WARN, null, msg, args);
    }

    /**
     * The throwable-only form passes a null message and no format arguments.
     */
    public static void e(Throwable t) {
        log(Log.ERROR, t, null);
    }

    public static void e(String msg, Object... args) {
        log(Log.ERROR, null, msg, args);
    }

    public static void e(Throwable t, String msg, Object... args) {
        log(Log.ERROR, t, msg, args);
    }

    private static void log(int priority, Throwable throwable, String msg, Object... args) {
    }

}
