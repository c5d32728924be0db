// Stand-in for the mini-app host SDK (not served): data sent between the host and mini-app processes (strings, numbers and JSON by key).
package com.tt.xs.miniapphost.process.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CrossProcessDataEntity {
    private final Map<String, Object> values = new HashMap<>();

    public CrossProcessDataEntity put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public String a(String key) {
        Object v = values.get(key);
        return v == null ? null : v.toString();
    }

    public int c(String key) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public JSONObject d(String key) {
        Object v = values.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        try {
            return v == null ? null : new JSONObject(v.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
