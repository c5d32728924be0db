// Stand-in for the AppLog SDK: ids (device id kept in the app's preferences, install id), the header
// fields, and the listeners told when the ids are ready (config update). Events are written to the log.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    static final String TAG = "AppLog";
    private static final String PREFS = "applog_stats";
    static final List<e> configListeners = new CopyOnWriteArrayList<>();
    static final List<i> logListeners = new CopyOnWriteArrayList<>();
    static final Map<String, Object> header = new ConcurrentHashMap<>();
    private static volatile String deviceId = "";
    private static volatile String installId = "";
    private static volatile String userId = "0";
    private static volatile String sessionId = "";
    private static volatile int aid;
    private static volatile Context context;

    /** Told when the ids are ready (a()), when AppLog is switched (a(boolean)), and of the server config (a(JSONObject)). */
    public interface e {
        void a();

        void a(boolean enabled);

        void a(JSONObject config);
    }

    /** The named form of e. */
    public interface ConfigUpdateListener extends e {
        void onConfigUpdate();

        void onConfigReceived(JSONObject config);

        void onAppLogEnabledChanged(boolean enabled);

        @Override
        default void a() {
            onConfigUpdate();
        }

        @Override
        default void a(boolean enabled) {
            onAppLogEnabledChanged(enabled);
        }

        @Override
        default void a(JSONObject config) {
            onConfigReceived(config);
        }
    }

    /** Told of each session's log batches. */
    public interface i {
        void a(long time, String session, JSONObject appLog);

        void a(long time);

        void b(long time, String session, JSONObject appLog);
    }

    private AppLog() {
    }

    /** Starts AppLog: reads or creates the device id and install id, then tells the listeners. */
    static void start(Context appContext, Bundle custom) {
        context = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
        if (custom != null) {
            a(custom);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String did = prefs.getString("device_id", "");
        String iid = prefs.getString("install_id", "");
        if (did.isEmpty()) {
            did = newId();
            iid = newId();
            prefs.edit().putString("device_id", did).putString("install_id", iid).apply();
        }
        deviceId = did;
        installId = iid;
        sessionId = java.util.UUID.randomUUID().toString();
        Log.i(TAG, "device registered: did=" + did + " iid=" + iid);
        notifyIdsReady();
    }

    /** Tells the config listeners, on the main thread, that the ids are ready (once they are). */
    public static void notifyIdsReady() {
        if (deviceId.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (e listener : new ArrayList<>(configListeners)) {
                listener.a();
                listener.a(true);
            }
        });
    }

    private static String newId() {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder().append(1 + random.nextInt(9));
        for (int n = 0; n < 18; n++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }

    public static void onEvent(String event, JSONObject params) {
        Log.i(TAG, "event " + event + " " + params + " did=" + deviceId);
    }

    /** The server device id; empty until AppLog has started. */
    public static String k() {
        return deviceId;
    }

    public static String getServerDeviceId() {
        return deviceId;
    }

    /** The install id. */
    public static String g() {
        return installId;
    }

    /** The user id. */
    public static String j() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id == null ? "0" : id;
    }

    /** The app id. */
    public static int i() {
        return aid;
    }

    public static void b(int appId) {
        aid = appId;
    }

    /** The session id. */
    public static String h() {
        return sessionId;
    }

    /** The user unique id (the device id here). */
    public static String u() {
        return deviceId;
    }

    /** The device id as the captcha and account SDKs ask for it. */
    public static String a(Context ctx) {
        return deviceId;
    }

    /** Prepares AppLog before start (nothing to do here). */
    public static void f() {
        Log.d(TAG, "prepared");
    }

    /** Adds custom header fields. */
    public static void a(Bundle custom) {
        for (String key : custom.keySet()) {
            Object value = custom.get(key);
            if (value != null) {
                header.put(key, value);
            }
        }
    }
}
