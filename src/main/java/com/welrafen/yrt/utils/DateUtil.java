/*
 * Formats dates as text with China-locale patterns: the current day, and a Unix-seconds string
 * turned into date and minute.
 */
package com.welrafen.yrt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentTime_TodayOne() {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm"; "" when not a number.
     */
    public static String timedate(String seconds) {
        if (seconds == null)
            return "";
        try {
            // Seconds become milliseconds, e.g. "1600000000" gives 1600000000000. Surrounding
            // spaces are trimmed; an empty or decimal string throws and yields "". The device's
            // default time zone applies.
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
