/*
 * Static, process-wide map from an interface class to its platform API, plus an entry point that
 * stores a context and runs each given initializer in order. A later register call for the same
 * class replaces the earlier API.
 */
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformRegistry {
    private static Map<Class, PlatformApi> registry = new ConcurrentHashMap<>();
    private static Context appContext;

    /**
     * @param key Abstract interface class.
     * @param api Platform API.
     * @param <T> Type.
     */
    public static <T extends PlatformApi> void register(Class<T> key, PlatformApi api) {
        // Null APIs are ignored, so any earlier entry for that key stays.
        if (api != null) {
            registry.put(key, api);
        }
    }

    public static <T extends PlatformApi> T get(Class<T> clazz) {
        // The cast is unchecked, and a class with no registered API gives null.
        return (T) registry.get(clazz);
    }

    public static <T extends ContextInitializer> void initialize(Context context, T... initializers) {
        appContext = context;
        if (initializers != null) {
            for (T initializer : initializers) {
                initializer.init(context);
            }
        }
    }
}
