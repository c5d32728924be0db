/*
 * Bundles a PreloadInfo with its JSON parameters as one posted message.
 */
package com.bytedance.minddance.android.gecko.preload.store

import org.json.JSONObject

data class H5Entry(
    val preloadInfo: PreloadInfo,
    val param: JSONObject,
)
