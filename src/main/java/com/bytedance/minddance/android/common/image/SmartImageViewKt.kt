/*
 * Extension functions that load a drawable resource or a server image into a SmartImageView. For
 * URLs, a size suffix is built from width and height. A non-empty list from fetchAllWholeUrls is
 * preferred, and otherwise the single full URL is used.
 */
package com.bytedance.minddance.android.common.image

import androidx.annotation.DrawableRes
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.dallaren.android.log.LogDelegator

fun SmartImageView.setImageResourceExt(@DrawableRes resId: Int) {
    o.a(resId)
        .a(context)
        .a()
        .let {
            this.a(it)
        }
}


fun SmartImageView.setImageUrlExt(url: String?, width: Int, height: Int, defaultResId: Int? = null) {
    LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $width , height : $height")
    // Zero passes this check, and only negative sizes throw.
    if (width < 0 || height < 0) {
        throw  Exception("invalidate image layoutParams,layoutParams.width & " +
            "layoutParams.height must > 0")
    }
    // Example: width 200 and height 100 give "~200x100.png".
    val imageSuffix = "~" + width + "x" + height + ".png"
    // A null url becomes the empty string here, so a request is still built.
    val mainUrl = ImageUrlBuilder.fetchWholeUrl(url, imageSuffix) ?: ""
    val urlList = ImageUrlBuilder.fetchAllWholeUrls(url, imageSuffix)
    val requestBuilder = if (urlList != null && urlList.isNotEmpty()) {
        o.a(com.bytedance.lighten.core.a.a(urlList)).a(context)
    } else {
        o.a(mainUrl).a(context)
    }
    defaultResId?.let {
        requestBuilder.a(defaultResId)
    }
    requestBuilder.a()?.let {
        this.a(it)
    }
}
