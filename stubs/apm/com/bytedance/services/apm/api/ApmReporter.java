// Stand-in for the APM SDK: the message reporter; writes what it is given to the log.
package com.bytedance.services.apm.api;

import android.util.Log;

public final class ApmReporter {
    private ApmReporter() {
    }

    public static void report(String message) {
        Log.w("ApmReporter", message);
    }
}
