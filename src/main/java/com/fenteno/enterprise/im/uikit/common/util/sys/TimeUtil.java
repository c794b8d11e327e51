/*
 * Formats a message timestamp relative to local midnight of the current day, in the device's
 * default time zone.
 */
package com.fenteno.enterprise.im.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示
 */
public class TimeUtil {

    /**
     * 今天显示“HH:mm”，昨天“昨天 HH:mm”，今年“M月d日 HH:mm”，更早“yyyy年M月d日 HH:mm”；
     * abbreviate 为 true 时昨天及更早的时间不带时分。
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        String time = format("HH:mm", date);
        if (milliseconds >= startOfToday) {
            return time;
        }
        String day;
        // Yesterday means the 24 hours before today's midnight: 23:30 yesterday gives "昨天 23:30",
        // or "昨天" when abbreviated.
        if (milliseconds >= startOfToday - 24L * 3600 * 1000) {
            day = "昨天";
        } else {
            Calendar then = Calendar.getInstance();
            then.setTime(date);
            // Older times are compared by calendar year with today: a date earlier this year shows
            // as "3月5日 10:00", one from an earlier year as "2019年3月5日 10:00".
            day = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? format("M月d日", date) : format("yyyy年M月d日", date);
        }
        return abbreviate ? day : day + " " + time;
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and is
        // not shared here.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
