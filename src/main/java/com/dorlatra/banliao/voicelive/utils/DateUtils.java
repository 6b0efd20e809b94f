/*
 * Formats and parses the date strings used around live rooms and recordings, and builds the picker
 * lists for booking and income queries. Each call creates a new SimpleDateFormat with the China
 * locale through format and parse. parse turns bad or null text into null, and the public parsers
 * pass that null on or replace it with the input string or 0. The list builders step a Calendar
 * one day at a time from today, fill half-hour slots across a day, count years from FIRST_YEAR to
 * the current year, and count months from 1 up to a limit.
 */
package com.dorlatra.banliao.voicelive.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 直播/录音用到的日期：服务器的时间是 "yyyy-MM-dd HH:mm:ss"，预约时间选 "yyyy-MM-dd" 与 "HH:mm"，
 * 收益按 "yyyyMM" 查询，统计从 2020 年开始。
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /** 统计数据的第一年 */
    private static final int FIRST_YEAR = 2020;
    /** 可预约的天数（含今天） */
    private static final int BOOKING_DAYS = 7;

    /**
     * Creates a fresh SimpleDateFormat on every call, so no instance is shared across threads;
     * that class does not support sharing.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            // SimpleDateFormat.parse throws NullPointerException for null text, and that is caught
            // along with ParseException, so both cases give null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss"（写日志用） */
    public static String getCurrentTime() {
        return format(DATE_TIME, new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    public static String getNowText() {
        return getCurrentTime();
    }

    public static String now() {
        return getCurrentTime();
    }

    /** 草稿的保存时间 */
    public static String getCurrentDate() {
        // Uses the same pattern as getCurrentTime and gives the same output.
        return format(DATE_TIME, new Date());
    }

    /** 本月，"yyyyMM" */
    public static String getCurrentYearMonth() {
        return format("yyyyMM", new Date());
    }

    public static String getCurrentQueryDate() {
        return getCurrentYearMonth();
    }

    /** "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd HH:mm"，解析不了为 null */
    public static Date parseDateTime(String text) {
        Date date = parse(DATE_TIME, text);
        // Tries the pattern with seconds first; text that has only hours and minutes fails it and
        // is read by the second pattern.
        return date != null ? date : parse("yyyy-MM-dd HH:mm", text);
    }

    public static Date parseDate(String text) {
        return parse(DATE, text);
    }

    /** 毫秒数，解析不了为 0 */
    public static long toTimestamp(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            // Falls back to date-only text, which gives midnight of that day in the device time
            // zone.
            date = parseDate(dateTime);
        }
        return date == null ? 0 : date.getTime();
    }

    /** 服务器时间只显示日期部分；解析不了原样返回 */
    public static String formatDate(String dateTime) {
        Date date = parseDateTime(dateTime);
        // Returns the input itself rather than null, so the caller can still show whatever the
        // server sent.
        return date == null ? dateTime : format(DATE, date);
    }

    public static String formatDate(long millis) {
        return format(DATE, new Date(millis));
    }

    /** "HH:mm" */
    public static String formatTime(Date date) {
        return format("HH:mm", date);
    }

    /** "MM月dd日 HH:mm" */
    public static String formatMonthDay(Date date) {
        return format("MM月dd日 HH:mm", date);
    }

    public static String formatBookingTime(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? dateTime : formatMonthDay(date);
    }

    /** 专辑的更新时间：今天显示“今天”，昨天“昨天”，一周内“x天前”，更早显示日期 */
    public static String formatUpdateTime(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return dateTime;
        }
        Calendar today = Calendar.getInstance();
        clearTime(today);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        // Whole days between the two midnights. A time three days back gives 3 and shows 3天前, and
        // seven or more days show the date. A time in the future gives a negative count and still
        // shows 今天.
        long days = (today.getTimeInMillis() - day.getTimeInMillis()) / (24L * 3600 * 1000);
        if (days <= 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days < 7) {
            return days + "天前";
        }
        return format(DATE, date);
    }

    private static void clearTime(Calendar c) {
        // Resets to the start of the day so the subtraction above counts calendar days, not
        // 24-hour spans from the given time.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** 可预约的日期 "yyyy-MM-dd"，从今天起 */
    public static List<String> getDates() {
        List<String> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Gives BOOKING_DAYS entries starting with today. Adding to DAY_OF_MONTH rolls over month
        // and year ends.
        for (int i = 0; i < BOOKING_DAYS; i++) {
            dates.add(format(DATE, c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** 与 getDates 一一对应的显示文字：今天、明天、之后为“MM月dd日” */
    public static List<String> getDateLabels() {
        List<String> labels = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < BOOKING_DAYS; i++) {
            // Steps a Calendar exactly as getDates does, so index i in both lists names the same
            // day.
            labels.add(i == 0 ? "今天" : i == 1 ? "明天" : format("MM月dd日", c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return labels;
    }

    /** 一天中可预约的时间点，每半小时一个，"HH:mm" */
    public static List<String> getTimes() {
        List<String> times = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            // Slot i gives hour i / 2 and minute (i % 2) * 30, so i = 3 gives 01:30 and i = 47
            // gives 23:30. Locale.US keeps the digits ASCII.
            times.add(String.format(Locale.US, "%02d:%02d", i / 2, i % 2 * 30));
        }
        return times;
    }

    /** 从 2020 年到今年，"2020年" */
    public static List<String> getYears() {
        List<String> years = new ArrayList<>();
        int current = Calendar.getInstance().get(Calendar.YEAR);
        // Includes the current year. If the device clock is before FIRST_YEAR, the list is empty.
        for (int y = FIRST_YEAR; y <= current; y++) {
            years.add(y + "年");
        }
        return years;
    }

    private static List<String> months(int from, int to) {
        List<String> months = new ArrayList<>();
        // Inclusive on both ends; a to below from yields an empty list, as getMonthsUntil(0) does.
        for (int m = from; m <= to; m++) {
            months.add(m + "月");
        }
        return months;
    }

    public static List<String> getAllMonths() {
        return months(1, 12);
    }

    public static List<String> getMonthsUntil(int month) {
        return months(1, month);
    }

    /** 2020 年的月份（统计从 2020 年 1 月开始） */
    public static List<String> getFirstYearMonths() {
        return months(1, 12);
    }

    public static List<String> getFirstYearMonthsUntil(int month) {
        return months(1, month);
    }
}
