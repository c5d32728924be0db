// Stand-in for the TTVideoEngine video/audio engine (not served): one stream of a video (values by key: 1 width, 2 height, 7 definition, 8 format).
package com.ss.ttvideoengine.model;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo {
    private final Map<Integer, Object> values = new HashMap<>();

    public void setValue(int key, Object value) {
        values.put(key, value);
    }

    public int getValueInt(int key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public String getValueStr(int key) {
        Object v = values.get(key);
        return v == null ? null : v.toString();
    }
}
