// Stand-in for the AppLog SDK: the obfuscated AppLog front t (listeners, start, events, ids).
package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public final class t {
    private t() {
    }

    public static void a(AppLog.e listener) {
        if (!AppLog.configListeners.contains(listener)) {
            AppLog.configListeners.add(listener);
        }
    }

    public static void a(AppLog.i listener) {
        if (!AppLog.logListeners.contains(listener)) {
            AppLog.logListeners.add(listener);
        }
    }

    /** Starts AppLog with the built configuration. */
    public static void a(w config) {
        AppLog.start(config.context, config.custom);
    }

    /** The account AppLog reports under. */
    public static void a(Context context, Object account) {
        AppLog.onEvent("account", null);
    }

    /** Fills the common request header. */
    public static void a(Map<String, String> header) {
        header.put("device_id", AppLog.k());
        header.put("iid", AppLog.g());
        header.put("aid", String.valueOf(AppLog.i()));
    }

    public static void a(Context context, String category, String tag, String label, long value, long extValue,
                         JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("category", category).put("tag", tag).put("label", label).put("value", value)
                    .put("ext_value", extValue).put("ext_json", extJson);
        } catch (Exception ignored) {
        }
        AppLog.onEvent(tag, params);
    }

    public static void a(String event, JSONObject params) {
        AppLog.onEvent(event, params);
    }

    /** An activity was created: AppLog's activity tracking notes it. */
    public static void a(android.app.Activity activity) {
        AppLog.onEvent("activity_create", null);
    }

    /** An activity came to the front: a session is under way. */
    public static void b(android.app.Activity activity) {
        AppLog.onEvent("activity_resume", null);
    }

    /** An activity left the front. */
    public static void c(android.app.Activity activity) {
        AppLog.onEvent("activity_pause", null);
    }

    /** The network layer is about to send: the ids are read when a request asks, nothing to wait for. */
    public static void a() {
    }

    /** A plain event under its category. */
    public static void a(Context context, String category, String tag) {
        a(context, category, tag, null, 0L, 0L, null);
    }

    /** The install id. */
    public static String b() {
        return AppLog.g();
    }

    /** The device id. */
    public static String c() {
        return AppLog.k();
    }
}
