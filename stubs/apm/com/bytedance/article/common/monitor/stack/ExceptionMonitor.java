// Stand-in for the APM SDK: the exception reporter (older package); writes what it is given to the log.
package com.bytedance.article.common.monitor.stack;

import android.util.Log;

public final class ExceptionMonitor {
    private ExceptionMonitor() {
    }

    public static void report(Throwable throwable) {
        Log.w("ExceptionMonitor", "report", throwable);
    }
}
