/*
 * Gives fallback ImageConfig values: HEIF on, producer monitor off, executor type 1, and 128 for
 * both disk caches, dropping to 64 and 32 for the low and very-low sizes.
 */
package com.bytedance.article.common.settings.image;

public class ImageConfigFactory {

    public ImageConfig createDefault() {
        ImageConfig config = new ImageConfig();
        config.enableProducerMonitor = false;
        config.executorSupplierType = 1;
        config.mainDiskCacheSize = 128;
        config.smallDiskCacheSize = 128;
        config.diskCacheSizeOnLow = 64;
        config.diskCacheSizeOnVeryLow = 32;
        config.enableHeif = true;
        return config;
    }
}
