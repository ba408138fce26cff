/*
 * Formats a millisecond duration and a badge count as short display strings.
 */
package com.sylelix.k12.util;

import timber.log.Timber;

public class StringUtils {

    /**
     * 格式化时长(毫秒),用作显示
     */
    public static String formatDuration(int duration) {

        int seconds = duration / 1000;
        int num = duration % 1000;
        Timber.d("formatDuration,num:%d", num);
        // Leftover milliseconds round up to the next second, so 61500 ms becomes 62 s and 500 ms
        // becomes 1 s.
        if(duration % 1000 > 0) {
            seconds += 1;
        }
        Timber.d("formatDuration,seconds:%d", seconds);
        if(seconds == 0) {
            return "0'";
        }
        // From one minute up the result is minutes'seconds'', so 62 s gives 1'2''; below that only
        // seconds are shown, so 1 s gives 1''.
        if (seconds / 60 > 0) {
            return String.format("%s'%s''", seconds / 60, seconds % 60);
        }

        return String.format("%s''", seconds % 60);
    }

    public static final String BADGE_TOO_MANY = "99+";

    public static String formatBadge(int total) {
        // Zero or negative counts return null instead of a string, and any count above 99 shows as
        // "99+".
        if (total <= 0) {
            return null;
        }
        if (total > 99) {
            return BADGE_TOO_MANY;
        }
        return total + "";
    }
}
