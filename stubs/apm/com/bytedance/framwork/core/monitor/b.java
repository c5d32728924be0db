// Stand-in for the APM monitor SDK's obfuscated front b: monitor events and their status are written
// to the log (there is no monitor backend on this host).
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class b {
    private static final String TAG = "Monitor";

    private b() {
    }

    /** A status event with its metrics and categories. */
    public static void a(String event, int status, JSONObject metric, JSONObject category) {
        Log.i(TAG, event + " status=" + status + " " + metric + " " + category);
    }

    /** A custom event with its metrics and categories. */
    public static void a(String event, JSONObject metric, JSONObject category) {
        Log.i(TAG, event + " " + metric + " " + category);
    }

    /** A custom event with its values. */
    public static void a(String event, JSONObject values) {
        Log.i(TAG, event + " " + values);
    }
}
