/*
 * Converts between Unix seconds and a seconds count measured from kEpochTime, and turns either
 * kind into a Date or a yyyy-MM-dd HH:mm:ss string.
 */
package com.sylelix.k12.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class EpochTime {
    
    public static final int kEpochTime = 1420041600;
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static int now() {
        // Seconds since kEpochTime; a clock exactly 60 s past kEpochTime returns 60.
        return (int) (System.currentTimeMillis() / 1000 - kEpochTime);
    }

    public static int customTs(long ts) {
        return (int) (ts - kEpochTime);
    }

    public static long nowInMs() {
        return System.currentTimeMillis() - kEpochTime * 1000L;
    }

    /**
     * Zero or negative values return null; ts is a long, so the multiplication is done in long.
     */
    public static Date fromUnix(long ts) {
        if (ts <= 0) {
            return null;
        }
        return new Date(1000 * ts);
    }

    /**
     * Treats ts as plain Unix seconds with no kEpochTime offset, and returns null for zero or
     * negative values.
     */
    public static Date fromCustomTs2(int ts) {
        if(ts <= 0) {
            return null;
        }
        return new Date(((long)ts) * 1000);
    }

    public static Date fromCustomTs(int ts) {
        // Inverse of customTs: fromCustomTs(60) is the instant 60 s after kEpochTime, and the sum
        // is multiplied by 1000L so the milliseconds are a long.
        return new Date((ts + kEpochTime) * 1000L);
    }

    public static String printTs(int ts) {
        Date date = fromCustomTs(ts);
        return sdf.format(date);
    }

}
