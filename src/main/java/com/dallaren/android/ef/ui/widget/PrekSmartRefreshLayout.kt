/*
 * Extends SmartRefreshLayout with a fixed 400 ms rebound using a decelerating interpolator. It
 * also overrides setEnableRefresh to log each call and to request a new layout when refresh is
 * switched on after being off. As in the other widgets, PatchProxy.proxy is asked first and, when
 * it reports support, its RefreshLayout is returned instead.
 */
package com.dallaren.android.ef.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator

import com.bytedance.minddance.android.common.utils.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PrekSmartRefreshLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Applied in init, so every instance has this rebound unless it is changed later.
        setReboundDuration(400)
        setReboundInterpolator(DecelerateInterpolator())
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(if (enabled) 1.toByte() else 0.toByte()),
            this,
            changeQuickRedirect,
            false,
            11179
        )
        if (result.isSupported) return result.result as RefreshLayout
        Logger.log("${this@PrekSmartRefreshLayout.toString()}.setEnableRefresh 27: $enabled")
        // The result of super is returned, so calls can still be chained. Layout is requested
        // again only when enabling while the previous mEnableRefresh differs from the new value.
        val wasEnabled = mEnableRefresh
        return super.setEnableRefresh(enabled).apply {
            if (enabled && wasEnabled != enabled) {
                requestLayout()
            }
        }
    }
}
