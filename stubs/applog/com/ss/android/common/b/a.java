// Stand-in for the AppLog SDK: a.a(event, params) records a v3 event (written to the log, as AppLog's stand-in does).
package com.ss.android.common.b;

import android.util.Log;

import org.json.JSONObject;

public final class a {
    private a() {
    }

    public static void a(String event, JSONObject params) {
        Log.i("AppLog", "event " + event + " " + (params == null ? "{}" : params.toString()));
    }
}
