// Stand-in for the crash-reporting SDK (npth): the report header (package, version, device).
package com.bytedance.crash.util;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class t {
    private t() {
    }

    public static JSONObject a(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("package", context.getPackageName());
            header.put("os_api", Build.VERSION.SDK_INT);
            header.put("device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return header;
    }
}
