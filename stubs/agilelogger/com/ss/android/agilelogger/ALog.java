// Stand-in for the ALog (agilelogger) SDK: once configured, appends log lines to a file per run in the
// configured folder (also to android.util.Log); flush, and the files written within a time range.
package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ALog {
    /** The configuration; null until ALog.a(config). */
    public static a a;
    private static Writer writer;
    private static File file;
    private static boolean debug;
    private static String logEngine;

    public static synchronized void a(a config) {
        a = config;
        File dir = new File(config.h());
        dir.mkdirs();
        file = new File(dir, "alog-" + System.currentTimeMillis() + ".log");
        try {
            writer = new FileWriter(file, true);
        } catch (IOException e) {
            Log.e("ALog", "cannot write " + file, e);
        }
    }

    /** Names the logger class whose frames are left out of caller lookups. */
    public static void a(String loggerClassName) {
        logEngine = loggerClassName;
    }

    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    /** Whether ALog is configured and writing. */
    public static synchronized boolean b() {
        return writer != null;
    }

    private static synchronized void write(String level, String tag, String msg, Throwable tr) {
        String line = msg + (tr != null ? "\n" + Log.getStackTraceString(tr) : "");
        if (debug) {
            Log.println(Log.DEBUG, String.valueOf(tag), level + " " + line);
        }
        if (writer == null) {
            return;
        }
        try {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + "/" + tag + ": " + line + "\n");
        } catch (IOException e) {
            Log.e("ALog", "write failed", e);
        }
    }

    public static void a(String tag, String msg) {
        write("V", tag, msg, null);
    }

    public static void b(String tag, String msg) {
        write("D", tag, msg, null);
    }

    public static void c(String tag, String msg) {
        write("I", tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write("E", tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write("W", tag, msg, null);
    }

    public static void a(String tag, String msg, Throwable tr) {
        write("W", tag, msg, tr);
    }

    public static void b(String tag, String msg, Throwable tr) {
        write("I", tag, msg, tr);
    }

    /** Flushes what is buffered to the file. */
    public static synchronized void d() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                Log.e("ALog", "flush failed", e);
            }
        }
    }

    /** Flushes the file to the disk (the same here). */
    public static void f() {
        d();
    }

    /** The log files written to between start and end (ms). */
    public static List<String> a(long start, long end) {
        List<String> files = new ArrayList<>();
        File[] all = a == null ? null : new File(a.h()).listFiles();
        if (all != null) {
            for (File f : all) {
                String digits = f.getName().replaceAll("[^0-9]", "");
                long opened = digits.isEmpty() ? 0 : Long.parseLong(digits);
                if (f.lastModified() >= start && opened <= end) {
                    files.add(f.getAbsolutePath());
                }
            }
        }
        return files;
    }
}
