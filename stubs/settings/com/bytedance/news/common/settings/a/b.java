// Stand-in for the settings SDK (not served): one instance per default-value/converter class, made by the
// generated settings' creator (InstanceCache).
package com.bytedance.news.common.settings.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    private static final Map<Class<?>, Object> cache = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> type, c creator) {
        Object instance = cache.get(type);
        if (instance == null) {
            instance = creator.a(type);
            if (instance != null) {
                cache.put(type, instance);
            }
        }
        return (T) instance;
    }
}
