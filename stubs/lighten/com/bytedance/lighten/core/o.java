// Stand-in for the lighten image loader (not served): entry point (start, new requests, memory cache).
package com.bytedance.lighten.core;

import android.net.Uri;

import java.io.File;

public final class o {
    public static void a(LightenConfig config) {
        Lighten.init(config);
    }

    public static ImageRequestBuilder2 a(String url) {
        return new ImageRequestBuilder2(url);
    }

    public static ImageRequestBuilder2 a(Uri uri) {
        return new ImageRequestBuilder2(uri);
    }

    public static ImageRequestBuilder2 a(int resId) {
        return new ImageRequestBuilder2(resId);
    }

    public static ImageRequestBuilder2 a(File file) {
        return new ImageRequestBuilder2(file);
    }

    public static ImageRequestBuilder2 a(com.bytedance.lighten.core.a.a urls) {
        return new ImageRequestBuilder2(urls);
    }

    public static Lighten.MemoryCache b() {
        return Lighten.memoryCache();
    }
}
