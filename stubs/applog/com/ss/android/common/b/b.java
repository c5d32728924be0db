// Stand-in for the AppLog SDK: the v1 event front (category, tag, label, values, extra).
package com.ss.android.common.b;

import android.content.Context;

import com.ss.android.common.applog.t;

import org.json.JSONObject;

public final class b {
    private b() {
    }

    public static void a(Context context, String category, String tag, long value, long extValue, JSONObject extra) {
        t.a(context, category, tag, null, value, extValue, extra);
    }
}
