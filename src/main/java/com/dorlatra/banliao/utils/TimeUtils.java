/*
 * Converts epoch milliseconds to display text and back, using the device clock and the default
 * time zone. Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.dorlatra.banliao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 相对时间：1分钟内“刚刚”，1小时内“N分钟前”，1天内“N小时前”，30天内“N天前”，更早为日期
     */
    public static String formatRelativeTime(long timeMillis) {
        // A future time gives a negative diff and falls into 刚刚. Example: 90 minutes ago, diff is
        // 5,400,000ms, which divided by HOUR gives 1, so the text is 1小时前.
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** 解析 "yyyy-MM-dd HH:mm:ss"，null 抛出异常，格式不符返回0 */
    public static long parseDateTime(String dateTime) {
        if (dateTime == null) {
            throw new NullPointerException("dateTime");
        }
        try {
            // The parser is lenient by default: out-of-range fields roll over, and text after a
            // matching prefix is ignored. Only a start that does not match gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** 从该时间到现在经过的整天数 */
    public static long daysSince(long timeMillis) {
        // Integer division truncates, so 47 hours ago gives 1. Future times give 0 or less.
        return (System.currentTimeMillis() - timeMillis) / DAY;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares year and day of year in the default time zone, so the answer can change with
        // the device zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** yyyyMMdd */
    public static String formatCompactDate(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(timeMillis));
    }
}
