// Stand-in for the crash-reporting SDK (npth): one crash event's body, a JSON object built by the caller.
package com.bytedance.crash.f;

import android.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject json = new JSONObject();

    /** An "ensure not reached" event: where, the stack, the message, the thread and its kind. */
    public static b a(StackTraceElement where, String stack, String msg, String thread, boolean isCore,
            String event, String logType) {
        b body = new b();
        body.put("crash_type", event);
        body.put("log_type", logType);
        body.put("class_ref", where.getClassName());
        body.put("message", msg);
        body.put("stack", stack);
        body.put("thread_name", thread);
        body.put("is_core", isCore ? 1 : 0);
        body.put("timestamp", System.currentTimeMillis());
        return body;
    }

    /** A filter key/value. */
    public b a(String key, String value) {
        return section("filters", key, value);
    }

    /** A custom key/value. */
    public b b(String key, String value) {
        return section("custom", key, value);
    }

    /** A custom long-value list. */
    public b a(String key, List<?> values) {
        return section("custom_long", key, new JSONArray(values));
    }

    /** Common fields (process, app state) merged in. */
    public b a(Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            put(e.getKey(), e.getValue());
        }
        return this;
    }

    /** The report header (device and app). */
    public b b(JSONObject header) {
        put("header", header);
        return this;
    }

    public JSONObject h() {
        return json;
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w("npth", e);
        }
    }

    private b section(String name, String key, Object value) {
        JSONObject s = json.optJSONObject(name);
        if (s == null) {
            s = new JSONObject();
            put(name, s);
        }
        try {
            s.put(key, value);
        } catch (JSONException e) {
            Log.w("npth", e);
        }
        return this;
    }
}
