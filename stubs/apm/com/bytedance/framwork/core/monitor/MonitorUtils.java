// Stand-in for the APM SDK's monitor facade: hands duration events to the APM agent stand-in (b_2), which logs them.
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

public final class MonitorUtils {
    private MonitorUtils() {
    }

    /** A duration sample (values: the measured durations) with its extra log. */
    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject extraLog) {
        com.bytedance.apm.b_2.a(serviceName, null, duration, extraLog);
    }
}
