/*
 * Filters repeated calls by time: isDuplicate returns false and records the time when more than
 * delayTimeMillis has passed since the last accepted call, otherwise true.
 */
package com.bytedance.minddance.android.common.ui.corner

import com.bytedance.common.utility.h
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 连点防抖器
 *
 */
class ClickDebouncer @JvmOverloads constructor(
    private val mName: String,
    private val delayTimeMillis: Long = 500
) {
    private var lastClickTime: Long = 0

    fun isDuplicate(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1459)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val currentTime = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first call passes. The test is strict: accepted at
        // 1000 with 500 ms, a call at 1500 is a duplicate and one at 1501 passes. Rejected calls
        // leave lastClickTime unchanged.
        return if (currentTime - lastClickTime > delayTimeMillis) {
            lastClickTime = currentTime
            false
        } else {
            h.c("QuickClickHelper", "filter this click $mName")
            true
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
