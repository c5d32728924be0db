/*
 * Pairs a view resource id with an event name; DebouncedClickListener reports event when the
 * clicked view's id equals resId.
 */
package com.bytedance.minddance.android.common.ui.click

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 单击事件上报配置项
 */
open class ClickReport(
    /**
     * 需要上报的资源 id
     */
    val resId: Int,
    /**
     * 需要上报的事件名
     */
    val event: String,
) {

    override fun toString(): String {
        // A supported PatchProxy result replaces the built string.
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1382)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "ClickReport(resId=$resId, event='$event')"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
