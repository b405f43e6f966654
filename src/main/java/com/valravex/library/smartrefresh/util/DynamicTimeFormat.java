/*
 * Formats a date by how far it lies from now, then puts the result into the caller's format string
 * through String.format.
 */
package com.valravex.library.smartrefresh.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 动态时间格式: 今天只显示时分, 今年显示月日时分, 更早显示年月日
 * 结果套进构造时传入的格式 (如 "更新于 %s")
 */
public class DynamicTimeFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        mFormat = format;
    }

    public String format(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Year is compared first because equal day-of-year values can come from different years,
        // and those must still get the full pattern.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return String.format(mFormat, new SimpleDateFormat(pattern, Locale.CHINA).format(date));
    }
}
