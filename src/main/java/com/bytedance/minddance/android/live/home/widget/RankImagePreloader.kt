/*
 * Resolves rank image URLs and passes the result into the o.a call chain together with an optional
 * context and a fixed string. Logging covers the input URL, the resolved URL and whichever
 * callback fires.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import com.bytedance.lighten.core.o
import com.bytedance.lighten.core.c.k
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.File

object RankImagePreloader {

fun getRankImageUrl(url: String?) = resolveResizedUrl(url)

fun preloadRankImage2(url: String?, ctx: Context? = null) {
    LogDelegator.d("LiveRankView--", "preloadRankImage() called with: url = [$url]")
    // A null url returns here, before resolving or starting the chain.
    val url = url ?: return
    val newUrl = resolveResizedUrl(url)
    LogDelegator.d("LiveRankView--", "preloadRankImage() called with: newUrl = [$newUrl]")

    o.a(newUrl)
        .a(ctx)
        .a("url")
        .a(object : k {
            // Both overrides only log; the outcome reaches nothing else.
            override fun a(file: File?) {
                LogDelegator.d("LiveRankView--", "onCompleted() called with: file = [$file]")
            }

            override fun a(throwable: Throwable?) {
                LogDelegator.d("LiveRankView--", "onFailed() called with: throwable = [$throwable]")
            }
        })
}

private fun resolveResizedUrl(url: String?): String {
    // A URL that UriUtils accepts is returned unchanged; null or any other string is sent to
    // getImgRealUrl instead.
    if(url != null && UriUtils.isValidUrl(url)){
        return url
    }
    // This converts 90 density-independent units to pixels: at density 2.0, 90 × 2 + 0.5 = 180.5
    // truncates to 180, giving the suffix ~180x180.png.
    val rawSize = (90f * AppConfigDelegate.getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
    // A null result becomes an empty string, so callers always receive a non-null String.
    var newUrl = ErUiHelperDelegate.getImgRealUrl(
        url,
        rawSize.let { "~${it}x${it}.png" }
    ) ?: ""

    LogDelegator.d(
        "LiveRankView--",
        "getLoadImageUrl() called with: url = [$url] newUrl:$newUrl"
    )
    return newUrl
}
}
