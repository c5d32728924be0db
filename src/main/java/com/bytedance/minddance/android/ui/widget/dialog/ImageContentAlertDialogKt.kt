/*
 * Rewrites an image url into a variant sized for the dialog, then passes it with the application
 * context to the image library's request chain; a null url is ignored.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import com.bytedance.lighten.core.o
import com.bytedance.lighten.core.q
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

/**
 * 按裁剪后的url加载图片
 */
fun loadImage(url: String?) {
    if (url != null) {
        val imageUrl = resolveImageUrl(url)
        if (!q.a(imageUrl)) {
            o.a(imageUrl)
                .a(AppConfigDelegate.getApplication())
                .c()
        }
    }
}

/**
 * Requests a 300 by 240 dp variant converted to pixels with rounding; at density 2.0 the suffix is
 * ~600x480.png. A null result becomes an empty string.
 */
private fun resolveImageUrl(url: String): String {
    // 裁剪一下
    val uriConfig =
        ErUiHelperDelegate.getImgRealUrl(url, "~${(AppConfigDelegate.getContext().resources.displayMetrics.density * 300 + 0.5f).toInt()}x${(AppConfigDelegate.getContext().resources.displayMetrics.density * 240 + 0.5f).toInt()}.png")
    val imageUrl = uriConfig ?: ""
    LogDelegator.d("ImageContentAlertDialog", "getLoadImageUrl() called with: url = [$url] newUrl:$imageUrl")
    return imageUrl
}
