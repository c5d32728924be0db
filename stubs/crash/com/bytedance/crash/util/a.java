// Stand-in for the crash-reporting SDK (npth): adds the app's storage state to an event's JSON.
package com.bytedance.crash.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    private a() {
    }

    public static void a(Context context, JSONObject json) {
        try {
            json.put("data_dir_free", context.getFilesDir().getFreeSpace());
        } catch (JSONException ignored) {
        }
    }
}
