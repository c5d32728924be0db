// Stand-in for the common.utility SDK: the obfuscated Logger h (level, debug switch, pluggable output h.b).
package com.bytedance.common.utility;

import android.util.Log;

public final class h {
    private static int level = Log.WARN;
    private static b output = new b();

    private h() {
    }

    /** Sets the lowest level logged (Log.VERBOSE .. Log.ASSERT). */
    public static void a(int logLevel) {
        level = logLevel;
    }

    public static int a() {
        return level;
    }

    /** Whether debug logging is on. */
    public static boolean b() {
        return level <= Log.DEBUG;
    }

    public static void a(b adapter) {
        if (adapter != null) {
            output = adapter;
        }
    }

    public static void a(String msg) {
        a("Logger", msg);
    }

    public static void a(String tag, String msg) {
        if (level <= Log.VERBOSE) output.a(tag, msg);
    }

    public static void a(String tag, String msg, Throwable tr) {
        if (level <= Log.VERBOSE) output.a(tag, msg, tr);
    }

    public static void a(Throwable tr) {
        output.e("Logger", Log.getStackTraceString(tr));
    }

    public static void b(String msg) {
        b("Logger", msg);
    }

    public static void b(String tag, String msg) {
        if (level <= Log.DEBUG) output.b(tag, msg);
    }

    public static void b(String tag, String msg, Throwable tr) {
        if (level <= Log.DEBUG) output.b(tag, msg, tr);
    }

    public static void c(String tag, String msg) {
        if (level <= Log.INFO) output.c(tag, msg);
    }

    public static void c(String tag, String msg, Throwable tr) {
        if (level <= Log.INFO) output.c(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if (level <= Log.WARN) output.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (level <= Log.WARN) output.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) output.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (level <= Log.ERROR) output.e(tag, msg, tr);
    }

    /** Where log lines go; the default writes to android.util.Log. a=verbose b=debug c=info d=warn e=error. */
    public static class b {
        /** Protected, so that a Kotlin call h.b() means the debug switch, not this class. */
        protected b() {
        }

        public boolean a(int priority) {
            return priority >= level;
        }

        public void a(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        public void a(String tag, String msg, Throwable tr) {
            Log.v(tag, String.valueOf(msg), tr);
        }

        public void b(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void b(String tag, String msg, Throwable tr) {
            Log.d(tag, String.valueOf(msg), tr);
        }

        public void c(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void c(String tag, String msg, Throwable tr) {
            Log.i(tag, String.valueOf(msg), tr);
        }

        public void d(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void d(String tag, String msg, Throwable tr) {
            Log.w(tag, String.valueOf(msg), tr);
        }

        public void e(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
