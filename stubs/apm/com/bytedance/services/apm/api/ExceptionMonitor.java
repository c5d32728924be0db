// Stand-in for the APM SDK: the exception reporter; writes what it is given to the log.
package com.bytedance.services.apm.api;

import android.util.Log;

public final class ExceptionMonitor {
    private ExceptionMonitor() {
    }

    public static void report(Throwable throwable) {
        Log.w("ExceptionMonitor", "report", throwable);
    }

    public static void ensureNotReachHere(int level, Throwable throwable, String message, boolean upload) {
        Log.w("ExceptionMonitor", "not reach here (" + level + "): " + message, throwable);
    }
}
