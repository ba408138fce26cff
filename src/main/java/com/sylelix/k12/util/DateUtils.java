/*
 * Formats Date values for display through shared static SimpleDateFormat patterns. formatDate
 * picks one of them from how long ago the date is: clock time, "昨天", weekday or yy/MM/dd.
 */
package com.sylelix.k12.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static SimpleDateFormat ymdtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat year = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat month = new SimpleDateFormat("MM");
    public static SimpleDateFormat ymd = new SimpleDateFormat("yy/MM/dd");
    public static SimpleDateFormat md = new SimpleDateFormat("MM/dd");
    //时:分
    public static SimpleDateFormat day = new SimpleDateFormat("HH:mm");
    //星期几
    public static SimpleDateFormat week = new SimpleDateFormat("EEE");

    public static String formatTime(Date date) {
        return ymdtime.format(date);
    }

    public static String formatYmd(Date date) {
        return ymd.format(date);
    }

    public static String formatYear(Date date){
        return year.format(date);
    }

    public static String formatMonth(Date date){
        return month.format(date);
    }

    /**
     * 1、一天内，用“时:分” 2、一天前，用“昨天” 3、同一星期内，用“星期X” 4、其余用“年/月/日”
     */
    public static String formatDate(Date date) {
        String msg;
        // Whole elapsed seconds, then whole days by integer division; a date 30 hours ago gives
        // 108000 s and days = 1.
        int time = (int) ((System.currentTimeMillis() - date.getTime()) / 1000);
        int days = time / ((60 * 60 * 24));
        if (days >= 365) {
            msg = ymd.format(date);
        } else {
            // Anything more than 7 days old, a year or more included, uses yy/MM/dd.
            if (days > 7) {
                msg = ymd.format(date);
            } else if (days > 1) {
                Calendar now = Calendar.getInstance();
                Calendar ist = Calendar.getInstance();
                ist.setTime(date);
                int i_now = now.get(Calendar.WEEK_OF_YEAR);
                int i_ist = ist.get(Calendar.WEEK_OF_YEAR);
                if (i_now != i_ist) {
                    msg = ymd.format(date);
                } else {
                    msg = week.format(date);
                }
            } else {
                // days counts elapsed 24-hour spans, not calendar days, so 30 hours ago gives "昨天"
                // while 23 hours ago shows HH:mm even on the previous date; a future date also
                // lands here.
                if(days > 0) {
                    msg = "昨天";
                }else {
                    msg = day.format(date);
                }
            }
        }
        return msg;
    }
}
