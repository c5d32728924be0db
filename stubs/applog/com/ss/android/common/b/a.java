// Stand-in for the AppLog SDK: the v3 event front (a(event, params) records one event).
package com.ss.android.common.b;

import com.ss.android.common.applog.t;

import org.json.JSONObject;

public final class a {
    private a() {
    }

    public static void a(String event, JSONObject params) {
        t.a(event, params);
    }
}
