/*
 * Static logger with one shared Settings object: init stores the application context and returns
 * the settings for chained configuration. Each public method goes through log, which prints to
 * logcat when debug is on and, when writeToFile is on and init has run, appends a timestamped line
 * to a per-day file. json pretty-prints JSON text before logging it at DEBUG.
 */
package com.valravex.library.jlog;

import android.content.Context;
import android.util.Log;

import com.valravex.library.jlog.constant.ZoneOffset;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日志工具：debug 打开时输出到 logcat，writeToFile 打开时按天追加到 日志目录/yyyy-MM-dd.log
 */
public final class JLog {
    private static final String DEFAULT_TAG = "JLog";
    /**
     * Single settings instance shared by all calls; debug is on by default, file writing off.
     */
    private static final Settings SETTINGS = new Settings();

    private JLog() {
    }

    public static Settings init(Context context) {
        // The application context is stored so the static field does not keep a short-lived
        // Activity.
        SETTINGS.context = context.getApplicationContext();
        return SETTINGS;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /**
     * 格式化输出一段 JSON，不是 JSON 时原样输出
     */
    public static void json(String json) {
        // Skips the parsing work when neither output is enabled.
        if (!SETTINGS.debug && !SETTINGS.writeToFile) {
            return;
        }
        String msg = json;
        try {
            String trimmed = json.trim();
            // Text starting with [ is parsed as an array, anything else as an object, indented by
            // 2; a parse failure, or a null argument, leaves the original value to be logged.
            msg = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (SETTINGS.debug) {
            // String.valueOf keeps a null message printable as the text null.
            Log.println(priority, tag, String.valueOf(msg));
        }
        // File output needs the context from init; before init it is skipped without notice.
        if (SETTINGS.writeToFile && SETTINGS.context != null) {
            SETTINGS.write(tag + ": " + msg);
        }
    }

    public static class Settings {
        private Context context;
        private boolean debug = true;
        private boolean writeToFile;
        private String logDir = "log";
        private ZoneOffset zoneOffset = ZoneOffset.P0800;

        public Settings setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Settings writeToFile(boolean writeToFile) {
            this.writeToFile = writeToFile;
            return this;
        }

        public Settings setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Settings setZoneOffset(ZoneOffset zoneOffset) {
            this.zoneOffset = zoneOffset;
            return this;
        }

        /**
         * synchronized so lines from different threads don't interleave in the file; each call
         * opens, appends to and closes the file.
         */
        private synchronized void write(String line) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            // Time is formatted in the configured zone, GMT+08:00 by default, and that same date
            // names the file.
            format.setTimeZone(TimeZone.getTimeZone(zoneOffset.getTimeZoneId()));
            String time = format.format(new Date());
            File base = context.getExternalFilesDir(null);
            // Falls back to internal storage when external app storage is unavailable.
            File dir = new File(base != null ? base : context.getFilesDir(), logDir);
            dir.mkdirs();
            // The first 10 characters of the timestamp are its yyyy-MM-dd part, so a new file
            // starts each day in that zone; true opens the file for appending.
            try (Writer writer = new FileWriter(new File(dir, time.substring(0, 10) + ".log"), true)) {
                writer.write(time + " " + line + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
