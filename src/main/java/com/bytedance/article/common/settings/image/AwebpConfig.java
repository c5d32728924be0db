/*
 * Holds two settings that Gson fills from the JSON keys tt_awebp_enable and
 * tt_awebp_native_convert_size_limit.
 */
package com.bytedance.article.common.settings.image;

import com.google.gson.annotations.SerializedName;

public class AwebpConfig {

    @SerializedName("tt_awebp_enable")
    public boolean enableAwebp;

    @SerializedName("tt_awebp_native_convert_size_limit")
    public long awebpNativeConvertSizeLimit;


}
