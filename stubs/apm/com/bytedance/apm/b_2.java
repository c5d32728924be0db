// Stand-in for the APM SDK: its monitor entry points (events, network samples); writes what it is given to the log.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class b_2 {
    private static final String TAG = "ApmAgent";

    private b_2() {
    }

    /** Service event with status, category, metric and extra log. */
    public static void a(String serviceName, int status, JSONObject category, JSONObject metric, JSONObject extraLog) {
        Log.i(TAG, "event " + serviceName + " status=" + status + " category=" + category + " metric=" + metric + " extra=" + extraLog);
    }

    /** Whether the sampling config turns a log type on; no config is fetched here, so none is. */
    public static boolean b(String logType) {
        return false;
    }

    /** A successful network request. */
    public static void a(long sentTime, long receivedTime, String url, String traceCode, String remoteIp, int status, JSONObject extra) {
        Log.i(TAG, "api ok " + url + " " + (receivedTime - sentTime) + "ms status=" + status + " ip=" + remoteIp + " " + extra);
    }

    /** A failed network request. */
    public static void b(long sentTime, long receivedTime, String url, String traceCode, String remoteIp, int status, JSONObject extra) {
        Log.i(TAG, "api error " + url + " " + (receivedTime - sentTime) + "ms status=" + status + " ip=" + remoteIp + " " + extra);
    }
}
