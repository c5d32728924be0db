// Stand-in for the settings SDK (not served): builds each settings interface's generated X$$Impl on a
// preference-backed storage, fills it from the local settings (assets/settings.json, plus what the backend
// stand-in last sent), and refreshes every built instance and listener from the backend when requests are on.
package com.bytedance.news.common.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.news.common.settings.a.SharedPreferencesStorage;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.api.f;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsManager {
    private static final String TAG = "SettingsManager";
    private static volatile Context context;
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private static final List<SettingsUpdateCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final Map<SettingsUpdateCallback, Boolean> onMainThread = new ConcurrentHashMap<>();
    private static volatile boolean requestEnabled = true;
    private static volatile boolean requested;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                // The SDK's host hands no context in here; the running Application is the one it would get.
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                Log.e(TAG, "no context", e);
            }
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            synchronized (instances) {
                instance = instances.get(type);
                if (instance == null) {
                    instance = create(type);
                    instances.put(type, instance);
                }
            }
            if (requestEnabled && !requested) {
                requested = true;
                new Thread(SettingsManager::requestSettings, "settings-request").start();
            }
        }
        return (T) instance;
    }

    private static Object create(Class<?> type) {
        Settings settings = type.getAnnotation(Settings.class);
        String key = settings == null ? type.getName()
                : !settings.a().isEmpty() ? settings.a() : !settings.storageKey().isEmpty() ? settings.storageKey() : settings.value();
        try {
            Class<?> impl = Class.forName(type.getName() + "$$Impl");
            Constructor<?> constructor = impl.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(new SharedPreferencesStorage(getContext(), key));
            ((ISettings) instance).updateSettings(null);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no settings implementation for " + type.getName(), e);
        }
    }

    public static void registerSettingsUpdateListener(SettingsUpdateCallback callback, boolean mainThread) {
        onMainThread.put(callback, mainThread);
        callbacks.add(callback);
    }

    public static void unregisterListener(SettingsUpdateCallback callback) {
        callbacks.remove(callback);
        onMainThread.remove(callback);
    }

    public static void enableSettingsRequest(boolean enable) {
        requestEnabled = enable;
    }

    /** Asks the backend stand-in for settings; what comes back is kept locally and handed to every instance and listener. */
    public static void requestSettings() {
        if (!requestEnabled) {
            return;
        }
        JSONObject answer = e.a(getContext()).a();
        if (answer == null) {
            return;
        }
        JSONObject body = answer.optJSONObject("data") != null ? answer.optJSONObject("data") : answer;
        JSONObject remote = body.optJSONObject("settings");
        if (remote == null) {
            return;
        }
        f data = com.bytedance.news.common.settings.a.e.a(getContext()).a(remote);
        for (Object instance : instances.values()) {
            ((ISettings) instance).updateSettings(data);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (SettingsUpdateCallback callback : callbacks) {
            if (Boolean.TRUE.equals(onMainThread.get(callback))) {
                main.post(() -> callback.onSettingsUpdate(data));
            } else {
                callback.onSettingsUpdate(data);
            }
        }
    }
}
