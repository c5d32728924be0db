/*
 * View extensions for visibility, padding and margins, plus helpers that attach a
 * ThrottledClickListener, so taps within the delay run the action once.
 */
package com.dallaren.android.ui.click

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.m

fun View.hide() {
    m.a(this, View.INVISIBLE)
}

fun View.show() {
    m.a(this, View.VISIBLE)
}

fun View.setVisibleWhen(predicate: () -> Boolean) {
    // A false predicate yields GONE, so the view also gives up its layout space.
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.setBottomPadding(bottomPadding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

fun View.setTopMargin(topMargin: Int) {
    // Safe cast: with non-margin layout params the setter does nothing and the getter returns 0.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams

    layoutParams?.topMargin = topMargin
}

fun View.getTopMargin(): Int {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams

    return layoutParams?.topMargin ?: 0
}

@SuppressLint("CheckResult")
fun View.setThrottledClickListener(
    // milliseconds
    delayMillis: Long = 500L,
    onClickAction: (View) -> Unit
) {
    // Each call creates a listener with fresh throttle state.
    val throttledClickListener = createThrottledClickListener(delayMillis, onClickAction)

    setOnClickListener(throttledClickListener)
}

fun createThrottledClickListener(
    delayMillis: Long,
    onClickAction: (View) -> Unit
): ThrottledClickListener {
    return ThrottledClickListener(onClickAction, delayMillis)
}
