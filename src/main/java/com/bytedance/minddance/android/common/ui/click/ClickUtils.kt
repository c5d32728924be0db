/*
 * Every member hands delay and block to the same top-level createClickListener, so each name gives
 * the same kind of listener; block gets the clicked view.
 */
package com.bytedance.minddance.android.common.ui.click

import android.view.View

/**
 * Click listeners under the names callers use; each is createClickListener's debounced listener
 * (clicks closer than delay milliseconds are dropped).
 */
object ClickUtils {
    /**
     * The full name reaches the package-level function, not this member, which would call itself.
     */
    @JvmStatic fun createClickListener(delay: Long = 500L, block: (View) -> Unit) = com.bytedance.minddance.android.common.ui.click.createClickListener(delay, block)
    @JvmStatic fun createListener(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun clickListener(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun singleClick(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun singleClickListener(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun throttle(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun throttleClick(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun debounce(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
    @JvmStatic fun debounceClick(delay: Long = 500L, block: (View) -> Unit) = createClickListener(delay, block)
}
