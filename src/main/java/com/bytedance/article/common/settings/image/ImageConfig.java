/*
 * Image pipeline settings that Gson maps from JSON keys by name. Any field whose key is absent
 * keeps its Java default of false or 0.
 */
package com.bytedance.article.common.settings.image;

import com.google.gson.annotations.SerializedName;

public class ImageConfig {

    @SerializedName("producer_monitor_enable")
    public boolean enableProducerMonitor;

    @SerializedName("executor_supplier_type")
    public int executorSupplierType;

    /**
     * The low and very-low keys hold smaller disk cache sizes next to the main and small ones. No
     * unit is stated here.
     */
    @SerializedName("main_disk_cache_size")
    public int mainDiskCacheSize;
    @SerializedName("small_disk_cache_size")
    public int smallDiskCacheSize;
    @SerializedName("disk_cache_size_low")
    public int diskCacheSizeOnLow;

    @SerializedName("disk_cache_size_very_low")
    public int diskCacheSizeOnVeryLow;

    @SerializedName("tt_enable_heif")
    public boolean enableHeif;
}
