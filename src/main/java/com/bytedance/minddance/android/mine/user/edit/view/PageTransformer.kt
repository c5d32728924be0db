/*
 * Scales each ViewPager page by its distance from the centre: full size when centred, minInScale
 * at one page away or more.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.view.View
import androidx.viewpager.widget.ViewPager

open class PageTransformer(
    private val minOutScale: Float = 0.8f,
    private val minInScale: Float = 0.8f
) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        scalePage(page, position)
    }

    /**
     * position is clamped to -1..1 and range is 1 minus its absolute value; at position 0.5 with
     * minInScale 0.8, range 0.5 gives scale 0.9.
     */
    private fun scalePage(view: View, position: Float): Float {

        val offsetValue =
            if (position < -1)
                -1f
            else
                if (position > 1) 1f else position

        val range = if (offsetValue < 0) 1 + offsetValue else 1 - offsetValue

        val scale = minInScale + range * (1 - minInScale)
        view.scaleX = scale
        view.scaleY = scale

        return scale

    }

}
