// Stand-in for the lighten image loader (not served): builder of the start options.
package com.bytedance.lighten.core;

import android.content.Context;
import android.graphics.Bitmap;

public class p {
    private final Context context;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int logLevel = 6;
    private int diskCacheCount = 1;
    private boolean downsample;
    private boolean fastBoot;

    private p(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static p a(Context context) {
        return new p(context);
    }

    public p a(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    /** log level */
    public p a(int level) {
        logLevel = level;
        return this;
    }

    public p b(int count) {
        diskCacheCount = count;
        return this;
    }

    public p c(boolean downsample) {
        this.downsample = downsample;
        return this;
    }

    public p a(boolean fastBoot) {
        this.fastBoot = fastBoot;
        return this;
    }

    public LightenConfig a() {
        return new LightenConfig(context, bitmapConfig, logLevel, diskCacheCount, downsample, fastBoot);
    }
}
