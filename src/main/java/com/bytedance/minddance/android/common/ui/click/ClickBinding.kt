/*
 * Holds two module-level ClickReport lists and builds DebouncedClickListener instances from a
 * lambda and a delay. DebouncedClickListener.onClick reads globalReports through getGlobalReports
 * after each accepted click, so setGlobalReports must run before clicks for events to be reported.
 */
package com.bytedance.minddance.android.common.ui.click

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

var changeQuickRedirect: ChangeQuickRedirect? = null

private var reports: List<ClickReport>? = null

private var globalReports: List<ClickReport>? = null

fun getGlobalReports(): List<ClickReport>? {
    return globalReports
}

fun setReports(list: List<ClickReport>?) {
    reports = list
}

fun setGlobalReports(list: List<ClickReport>?) {
    globalReports = list
}

/**
 * 创建单击事件监听器
 */
fun createClickListener(
    delay: Long = 500L,
    onClick: (View) -> Unit
): DebouncedClickListener {
    val proxyResult = PatchProxy.proxy(
        arrayOf<Any>(delay, onClick),
        null,
        changeQuickRedirect,
        true,
        1386
    )
    // When PatchProxy reports the call as supported, its result is returned instead of a new
    // listener; otherwise the delay defaults to 500 ms.
    if (proxyResult.isSupported) {
        return proxyResult.result as DebouncedClickListener
    }
    return DebouncedClickListener(onClickMethod = onClick, delayMillis = delay)
}
