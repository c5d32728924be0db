// Stand-in for the AppLog SDK: a.a(event, params) reports an analytics event (v3); here it goes to the log.
package com.ss.android.common.b;

import android.util.Log;

import org.json.JSONObject;

public final class a {
    private a() {
    }

    public static void a(String event, JSONObject params) {
        Log.d("AppLog", "event " + event + " " + params);
    }
}
