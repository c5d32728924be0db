package com.bytedance.minddance.android.common.extend

import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.setImageUrlExt

/** Loads [url] at the view's laid-out size (0 while it has none), as setImageUrlExt does. */
fun SmartImageView.setImageUrl(url: String?) {
    setImageUrlExt(url, maxOf(layoutParams?.width ?: 0, 0), maxOf(layoutParams?.height ?: 0, 0))
}
