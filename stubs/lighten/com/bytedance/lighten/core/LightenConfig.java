// Stand-in for the lighten image loader (not served): the options given at start (p builds it).
package com.bytedance.lighten.core;

import android.content.Context;
import android.graphics.Bitmap;

public class LightenConfig {
    final Context context;
    final Bitmap.Config bitmapConfig;
    final int logLevel;
    final int diskCacheCount;
    final boolean downsample;
    final boolean fastBoot;

    LightenConfig(Context context, Bitmap.Config bitmapConfig, int logLevel, int diskCacheCount,
                  boolean downsample, boolean fastBoot) {
        this.context = context;
        this.bitmapConfig = bitmapConfig;
        this.logLevel = logLevel;
        this.diskCacheCount = diskCacheCount;
        this.downsample = downsample;
        this.fastBoot = fastBoot;
    }
}
