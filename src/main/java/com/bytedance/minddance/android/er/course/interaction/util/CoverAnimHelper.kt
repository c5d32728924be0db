package com.bytedance.minddance.android.er.course.interaction.util

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Fades the little lecturer's cover (the guide's picture) in over the page and out again when the
 * guide has played.
 */
class CoverAnimHelper {

    fun show(cover: FrameLayout, picture: TextView) {
        cover.animate().cancel()
        cover.alpha = 0f
        cover.visibility = View.VISIBLE
        picture.visibility = View.VISIBLE
        cover.animate().alpha(1f).setDuration(DURATION).start()
    }

    fun hide(cover: FrameLayout, picture: TextView) {
        cover.animate().cancel()
        cover.animate().alpha(0f).setDuration(DURATION).withEndAction {
            cover.visibility = View.GONE
            picture.visibility = View.GONE
        }.start()
    }

    private companion object {
        const val DURATION = 300L
    }
}
