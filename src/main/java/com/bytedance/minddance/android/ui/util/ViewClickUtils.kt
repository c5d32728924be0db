/*
 * Builds a DebouncedClickListener with a 500 ms default delay and takes the callback last, so
 * Kotlin callers can pass it as a trailing lambda.
 */
package com.bytedance.minddance.android.ui.util

import android.view.View

fun createDebouncedClick(delay: Long = 500, onClick: (View) -> Unit): DebouncedClickListener {
    return DebouncedClickListener(onClick, delay)
}

/** createDebouncedClick under the name its callers use, as ViewClickUtils.createDebouncedClick { }. */
object ViewClickUtils {
    @JvmStatic fun createDebouncedClick(delay: Long = 500, onClick: (View) -> Unit) =
        com.bytedance.minddance.android.ui.util.createDebouncedClick(delay, onClick)
}
