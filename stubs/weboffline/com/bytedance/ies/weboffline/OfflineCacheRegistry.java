// Stand-in for the web offline-package SDK (not served): offline directories by url pattern.
package com.bytedance.ies.weboffline;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfflineCacheRegistry {
    private static final OfflineCacheRegistry INSTANCE = new OfflineCacheRegistry();
    private final Map<String, String> dirs = new LinkedHashMap<>();

    public static OfflineCacheRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String pattern, String dirPath) {
        dirs.put(pattern, dirPath);
    }

    /** the directory registered for a url pattern that matches, or null */
    public synchronized String findDir(String url) {
        for (Map.Entry<String, String> e : dirs.entrySet()) {
            Matcher m = Pattern.compile(e.getKey()).matcher(url);
            if (m.find()) {
                return e.getValue();
            }
        }
        return null;
    }
}
