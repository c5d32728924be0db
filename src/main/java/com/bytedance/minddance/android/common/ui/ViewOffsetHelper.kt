/*
 * Changes a view's four margins, or its padding when it has no margin params, while any side given
 * as KEEP stays at its current value.
 */
package com.bytedance.minddance.android.common.ui

import android.view.View
import android.view.ViewGroup

/**
 * Offsets a view on each side; KEEP (-3) leaves that side as it is.
 */
object ViewOffsetHelper {
    const val KEEP = -3

    /**
     * e.g. pick(KEEP, 12) gives 12 and pick(0, 12) gives 0, so zero still clears a side.
     */
    private fun pick(value: Int, current: Int) = if (value == KEEP) current else value

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Without margin layout params nothing changes.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            pick(left, params.leftMargin), pick(top, params.topMargin),
            pick(right, params.rightMargin), pick(bottom, params.bottomMargin)
        )
        // Assigning the params back makes the view lay out again with the new margins.
        view.layoutParams = params
    }

    /** Margins when the view's parent takes them, else padding. */
    @JvmStatic
    fun setOffsetAuto(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            setMargins(view, left, top, right, bottom)
        } else {
            view.setPadding(
                pick(left, view.paddingLeft), pick(top, view.paddingTop),
                pick(right, view.paddingRight), pick(bottom, view.paddingBottom)
            )
        }
    }
}
