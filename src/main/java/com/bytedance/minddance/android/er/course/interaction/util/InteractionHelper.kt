package com.bytedance.minddance.android.er.course.interaction.util

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * Sets up the window of a lesson screen: the screen stays on while the lesson plays, and the
 * navigation bar is black under the landscape video.
 */
object InteractionHelper {

    fun init(activity: Activity) {
        activity.window.navigationBarColor = Color.BLACK
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
