/*
 * Sets window system UI flags for two layouts: applyImmersive lays content out under a colored
 * status bar and, on API 23 and later, can switch the status-bar icons to dark, while
 * applyFullScreen hides both the status and navigation bars in sticky immersive mode and, on API
 * 28 and later, lets content reach into the display cutout.
 */
package com.bytedance.minddance.android.ui.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils

object ImmersiveHelper {
    /**
     * 应用沉浸式状态栏设置
     * @param activity 目标Activity
     * @param isDarkText 状态栏文字是否用深色
     * @param bgColor 状态栏背景颜色
     */
    fun applyImmersive(
        activity: Activity,
        isDarkText: Boolean,
        bgColor: Int = Color.TRANSPARENT
    ) {
        val window = activity.window
        val decorView = window.decorView

        // 设置系统UI标志
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // 设置状态栏颜色
        ImmersedStatusBarUtils.setStatusBarColor(activity, bgColor)

        // 设置状态栏文字颜色（Android 6.0+）
        if (isDarkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
    }

    /**
     * 创建全屏Flags（不显示状态栏和导航栏）
     * @param window 目标Window
     */
    fun applyFullScreen(window: Window) {
        val decorView = window.decorView

        // IMMERSIVE_STICKY lets a swipe show the bars for a moment, after which they hide again
        // and these flags stay in place.
        decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        if (supportsDisplayCutout()) {
            // Assigning the params back through window.attributes is what makes the window apply
            // SHORT_EDGES, which draws content into the cutout on the short screen edges.
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * 检查是否支持Display Cutout（Android 9.0+）
     */
    fun supportsDisplayCutout(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
