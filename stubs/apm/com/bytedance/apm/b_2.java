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

    /** Service event with status and its data. */
    public static void a(String serviceName, int status, JSONObject logData) {
        Log.i(TAG, "event " + serviceName + " status=" + status + " data=" + logData);
    }

    /** Service event with category, metric and extra log. */
    public static void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog) {
        Log.i(TAG, "event " + serviceName + " category=" + category + " metric=" + metric + " extra=" + extraLog);
    }

    /**
     * Log upload of the files in logDir written between start and end (s). There is no upload server here: the
     * logs are flushed, the files are counted, and the callback is told the upload did not happen.
     */
    public static void a(String logDir, long start, long end, String scene, com.bytedance.apm.a.d flusher,
                         com.bytedance.apm.a.c callback) {
        if (flusher != null) {
            flusher.a();
        }
        java.io.File[] files = new java.io.File(logDir).listFiles();
        int count = 0;
        if (files != null) {
            for (java.io.File f : files) {
                if (f.lastModified() >= start * 1000 && f.lastModified() <= end * 1000 + 1000) {
                    count++;
                }
            }
        }
        Log.i(TAG, "log upload (" + scene + "): " + count + " files in " + logDir + ", no upload server");
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("files", count).put("error", "no upload server");
            } catch (org.json.JSONException ignored) {
                // keys are constant
            }
            callback.a(false, result);
        }
    }

    /** Log upload with no one told of the result. */
    public static void a(String logDir, long start, long end, String scene, com.bytedance.apm.a.d flusher) {
        a(logDir, start, end, scene, flusher, null);
    }

    /** A monitor record under a service name. */
    public static void a(String serviceName, JSONObject logExtra) {
        Log.i(TAG, "monitor " + serviceName + " " + logExtra);
    }

    /** Whether an event is sampled; with no sampling config fetched, every event is. */
    public static boolean a(String event) {
        return true;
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
