package com.bytedance.minddance.android.er.course.interaction.util

import android.app.Activity
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * Sizes the lesson video to the largest box of the video's aspect ratio that fits the screen,
 * centred, and lays the water mark over the same box.
 */
class AspectRatioHelper {

    fun applyAspectRatio(activity: Activity, mediaView: View?, ratio: Point, waterMark: View?) {
        val content = activity.window.decorView
        val width = content.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
        val height = content.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
        if (ratio.x <= 0 || ratio.y <= 0) return
        // The box is as wide as the screen unless that makes it taller than the screen.
        var boxWidth = width
        var boxHeight = width * ratio.y / ratio.x
        if (boxHeight > height) {
            boxHeight = height
            boxWidth = height * ratio.x / ratio.y
        }
        listOfNotNull(mediaView, waterMark).forEach { view ->
            view.layoutParams = FrameLayout.LayoutParams(boxWidth, boxHeight, Gravity.CENTER)
        }
    }
}
