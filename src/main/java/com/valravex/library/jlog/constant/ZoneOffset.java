/*
 * Time zones for log timestamps; each constant wraps a TimeZone ID string, and the only one is
 * GMT+08:00.
 */
package com.valravex.library.jlog.constant;

/**
 * 日志文件里时间所用的时区
 */
public enum ZoneOffset {
    P0800("GMT+08:00");

    private final String timeZoneId;

    ZoneOffset(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }
}
