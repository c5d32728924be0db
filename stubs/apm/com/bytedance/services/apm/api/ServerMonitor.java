// Stand-in for the APM SDK: the server-side message reporter; writes what it is given to the log.
package com.bytedance.services.apm.api;

import android.util.Log;

public final class ServerMonitor {
    private ServerMonitor() {
    }

    public static void reportMessage(String message) {
        Log.w("ServerMonitor", message);
    }
}
