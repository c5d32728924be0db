// Stand-in for the in-house RPC SDK (not served): null-safe map puts.
package com.bytedance.rpc.internal;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    public static void put(Map<String, String> map, String key, String value) {
        if (map != null && key != null && value != null) {
            map.put(key, value);
        }
    }

    public static void putAll(Map<String, String> map, Map<String, String> from) {
        if (map != null && from != null) {
            for (Map.Entry<String, String> e : from.entrySet()) {
                put(map, e.getKey(), e.getValue());
            }
        }
    }
}
