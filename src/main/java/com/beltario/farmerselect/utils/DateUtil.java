/*
 * Converts between server time strings, Date, Calendar and display strings in fixed patterns, all
 * using Locale.CHINA. Parsing goes through str2Date, which tries SERVER_FORMATS in order. The
 * parse* helpers reformat its result into one display pattern and fall back to the input text.
 * Each call builds a fresh SimpleDateFormat, so no formatter instance is shared between calls, and
 * the current-date helpers read the device's default Calendar.
 */
package com.beltario.farmerselect.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    // 接口返回的时间格式
    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", DATE_TIME, "yyyy/M/d H:mm:ss", "yyyy-MM-dd HH:mm", DAY, "yyyy/M/d"};

    public static String date2Str(Date date, String format) {
        // A null date gives "" instead of throwing.
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return calendar == null ? "" : date2Str(calendar.getTime(), format);
    }

    /** "yyyy-MM-dd HH:mm:ss" 或接口时间转为 Date，解析不了返回 null */
    public static Date str2Date(String str) {
        if (TextUtils.isEmpty(str)) return null;
        // The first pattern that parses wins. parse(String) only needs a matching prefix, so
        // longer patterns must come first: if DAY were tried before DATE_TIME, a value with a time
        // part would match DAY and lose its time.
        for (String format : SERVER_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(str);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Returns null after printing the stack trace when str does not fit format. getTranCalendar
     * instead passes the ParseException to its caller.
     */
    public static Calendar str2Calendar(String str, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return calendar;
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** "yyyy-MM-dd" 转为 Calendar */
    public static Calendar getTranCalendar(String day) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Time fields come out at midnight, and a ParseException goes to the caller.
        calendar.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(day));
        return calendar;
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String currentDatetime() {
        return date2Str(new Date(), DATE_TIME);
    }

    /** 当前日期 yyyy-MM-dd */
    public static String currentDatetimeNew() {
        return date2Str(new Date(), DAY);
    }

    /** 签到日期，用于判断今天是否已签到 */
    public static String getSignDateStr() {
        return currentDatetimeNew();
    }

    /** day 天前的日期 yyyy-MM-dd */
    public static String getDateBefore(int day) {
        Calendar calendar = Calendar.getInstance();
        // The result follows the device clock; a negative day gives a date in the future.
        calendar.add(Calendar.DATE, -day);
        return date2Str(calendar, DAY);
    }

    public static String getDateBefore2(int day) {
        return getDateBefore(day);
    }

    /** day 天前的零点 yyyy-MM-dd 00:00:00 */
    public static String getRedPacketDateBefore(int day) {
        return getDateBefore(day) + " 00:00:00";
    }

    /** 星期几：周一为 1，周日为 7 */
    public static int getCurWeek(Date date) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Subtracting 1 makes Monday 1 and Sunday 0,
        // and Sunday is then mapped to 7.
        int week = dateToCalendar(date).get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    public static String firstDayOfMonthNew() {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current year and month and moves only the day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return date2Str(calendar, DAY);
    }

    public static String lastDayOfMonthNew() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives 28 to 31, depending on the current month and year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return date2Str(calendar, DAY);
    }

    /** 某年某月（1-12）的天数 */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so leftover time values don't affect the result. Calendar
        // months start at 0, hence month - 1. Month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYearStr() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonthStr() {
        // Calendar.MONTH starts at 0, so 1 is added to return 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 接口时间转为指定格式，解析不了原样返回 */
    private static String reformat(String str, String format) {
        Date date = str2Date(str);
        // A null str gives "", and an unparseable str is returned unchanged.
        return date == null ? (str == null ? "" : str) : date2Str(date, format);
    }

    public static String parseAgentCreateDate(String str) {
        return reformat(str, DATE_TIME);
    }

    public static String parseAgentDate(String str) {
        return reformat(str, DAY);
    }

    public static String parseAgentRecordDate(String str) {
        return reformat(str, "yyyy-MM-dd HH:mm");
    }

    public static String parseDialogDate(String str) {
        return reformat(str, "yyyy年MM月dd日");
    }

    public static String parseRedDate(String str) {
        return reformat(str, "yyyy.MM.dd");
    }

    /** 有效期日期，空或解析不了返回 "" */
    public static String replaceDateValidity(String str) {
        Date date = str2Date(str);
        // Unlike reformat, an unparseable value gives "" rather than the original text.
        return date == null ? "" : date2Str(date, "yyyy.MM.dd");
    }
}
