/*
 * Pairs a Bubble with a Rect and a mutable alpha and scale, and toString prints all four.
 */
package com.bytedance.minddance.android.live.home.widget

import android.graphics.Rect

class BubbleDrawable(val bubble: Bubble, val rect : Rect, var alpha: Int, var scale: Float) {

    override fun toString(): String {
        return "BubbleDrawable(bubble=$bubble, rect=$rect, alpha=$alpha, scale=$scale)"
    }
}
