// Stand-in for the Flutter vessel container SDK (not served): last screenshots of Flutter pages by token.
package com.bytedance.flutter.vessel.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public final class CoverCacheManager {
    private static CoverCacheManager instance;
    private final Map<String, Bitmap> cache = new HashMap<>();

    public static synchronized CoverCacheManager instance(Context context) {
        if (instance == null) {
            instance = new CoverCacheManager();
        }
        return instance;
    }

    public synchronized void saveToCache(String token, ImageView coverView, Bitmap bitmap) {
        if (token != null && bitmap != null) {
            cache.put(token, bitmap);
        }
    }

    public synchronized Bitmap getCache(String token) {
        return cache.get(token);
    }

    public synchronized void removeCache(String token) {
        cache.remove(token);
    }
}
