/*
 * Rounds a view through a GradientDrawable background with per-corner radii, clipping the view to
 * its outline.
 */
package com.bytedance.minddance.android.common.ui.corner

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Rounds a view's corners, each with its own radius (px), keeping its background colour. */
class CornerHelper(private val view: View) {

    fun borderRadius(
        leftTopRadius: Float = 0F,
        rightTopRadius: Float = 0F,
        leftBottomRadius: Float = 0F,
        rightBottomRadius: Float = 0F
    ) {
        // Reuses and changes a GradientDrawable background; otherwise a new one copies a
        // ColorDrawable's colour, and any other background is dropped.
        val shape = view.background as? GradientDrawable ?: GradientDrawable().apply {
            (view.background as? ColorDrawable)?.let { setColor(it.color) }
        }
        // Pairs of x and y radii going clockwise from top-left, so bottom-right comes before
        // bottom-left.
        shape.cornerRadii = floatArrayOf(
            leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
            rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius
        )
        view.background = shape
        view.clipToOutline = true
    }

    /** The same radius (dp) on every corner. */
    fun setRadius(radius: Float) {
        // e.g. 8 dp at density 2.0 gives 16 px.
        val px = radius * view.resources.displayMetrics.density
        borderRadius(px, px, px, px)
    }

    companion object {
        @JvmStatic
        fun of(view: View): CornerHelper = CornerHelper(view)
    }
}

val View.cornerHelper: CornerHelper
    get() = CornerHelper(this)
