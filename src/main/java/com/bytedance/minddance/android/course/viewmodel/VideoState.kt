/*
 * Holds the MvRx state of the video view: its size as an android Point and whether the video is
 * shown. The defaults are a 0 by 0 size and hidden. Equality, hashing and toString cover both
 * fields, and each first tries PatchProxy with changeQuickRedirect, using its result when
 * isSupported.
 */
package com.bytedance.minddance.android.course.viewmodel

import android.graphics.Point
import com.airbnb.mvrx.MvRxState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class VideoState(
    val videoSize: Point = Point(0, 0),
    val isVideoShow: Boolean = false
) : MvRxState {
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 2204)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is VideoState) return false

        // Point compares its x and y values, so a new Point(0, 0) equals the default size.
        if (videoSize != other.videoSize) return false
        if (isVideoShow != other.isVideoShow) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2203)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = videoSize.hashCode()
        // The size hash is multiplied by 31 and then 1 is added when the video is shown, so the
        // same size shown and hidden hashes one apart.
        result = 31 * result + (if (isVideoShow) 1 else 0)
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2202)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "VideoState(videoSize=$videoSize, isVideoShow=$isVideoShow)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
