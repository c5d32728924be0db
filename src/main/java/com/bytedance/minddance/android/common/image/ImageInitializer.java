/*
 * Configures and starts Fresco for the app in one call to initialize. It builds a disk cache in
 * the app's files directory with three size limits and a bitmap pool capped by
 * computeImageCacheSize. Those feed into one pipeline config together with a single statistics
 * request listener, a network fetcher, ImageCacheKeyFactory for cache keys and AppMemoryTrimmer's
 * registry, and the finished config goes to Fresco.initialize. It then registers a callback with
 * com.optimize.statistics.d that passes monitor JSON on under the name image_monitor_v2.
 */
package com.bytedance.minddance.android.common.image;

import android.content.Context;

import com.bytedance.apm.b_2;
import com.bytedance.minddance.android.common.thirdsdk.helper.AppMemoryTrimmer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.optimize.statistics.i;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class ImageInitializer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Returns the byte cap for the bitmap pool set in initialize; each branch reads the heap limit
     * fresh from the runtime.
     */
    private static int computeImageCacheSize() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 620);
        // maxMemory is clamped to Integer.MAX_VALUE before the int cast so large heaps do not
        // wrap. Heaps above 16777216 bytes give min(heap/4, 8388608), e.g. 268435456 gives 8388608. Smaller
        // heaps give heap/8, e.g. 8388608 gives 1048576.
        return proxy.isSupported ? (Integer) proxy.result : (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L) > 16777216 ? Math.min((int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L) / 4, 8 * 1048576) : (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L) / 8;
    }

    public static void initialize (Context context) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 619);
        if (!proxy.isSupported) {
            // Disk cache caps are in bytes: 80 MiB normally, 40 MiB when disk space is low and 20
            // MiB when it is very low.
            DiskCacheConfig config = DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(context.getFilesDir()).setMaxCacheSize(83886080L).setMaxCacheSizeOnLowDiskSpace(41943040L).setMaxCacheSizeOnVeryLowDiskSpace(20971520L).setCacheEventListener(com.ss.android.image.e.b()).build();
            // Single bitmaps of up to 16777216 bytes (16 MiB) are pooled, and the whole pool is
            // capped at the heap-derived size, for example 8388608 bytes on a 256 MiB heap.
            PoolFactory memoryConfig = new PoolFactory(PoolConfig.newBuilder().setBitmapPoolType("experimental").setBitmapPoolMaxBitmapSize(16777216).setBitmapPoolMaxPoolSize(computeImageCacheSize()).build());
            // The set holds only the statistics listener added below, and it is the only listener
            // set given to the config.
            Set<RequestListener> customListeners = new HashSet<RequestListener>();

            RequestListener statsListener = new com.optimize.statistics.e();
            customListeners.add(statsListener);

            ImagePipelineConfig headerConfig = ImagePipelineConfig.newBuilder(context)
                    .setRequestListeners(customListeners)
                    .setNetworkFetcher(new com.facebook.net.b())
                    .setMainDiskCacheConfig(config)
                    .setPoolFactory(memoryConfig)
                    .setCacheKeyFactory(new ImageCacheKeyFactory())
                    .setMemoryTrimmableRegistry(AppMemoryTrimmer.getInstance())
                    .build();
            // Fresco starts with the complete config, so every setting above takes effect only
            // through this call.
            Fresco.initialize(context, headerConfig);
            com.optimize.statistics.d.a(new i() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void a(long imageSize, long duration, String sessionId, com.bytedance.ttnet.c.b urlItem, Throwable err, JSONObject status) {
                }

                @Override
                public void a(boolean isMainUrl, String uri, JSONObject monitorJsonObject) {

                    // The boolean is packed as a Byte of 1 or 0 to fit the proxy's Object array,
                    // the same way BaseSettingHelper passes booleans.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isMainUrl ? (byte) 1 : (byte) 0), uri, monitorJsonObject}, this, quickRedirect, false, 621);
                    if (!proxy.isSupported) {
                        // Only monitorJsonObject is passed on; isMainUrl and uri do not change
                        // what is reported.
                        b_2.a("image_monitor_v2", monitorJsonObject);
                    }
                }
            });
        }
    }
}
