/*
 * Converts between dp and px and reads screen size and system bar heights, all but dpToPx using
 * the application context from AppConfigDelegate rather than a caller's context.
 */
package com.dallaren.android.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dallaren.android.appcontext.AppConfigDelegate

object ScreenUtils {

    /**
     * dp转换为px
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    /**
     * px转换为dp
     */
    @JvmStatic
    fun pxToDp(px: Float): Int {
        val scale = AppConfigDelegate.context.resources.displayMetrics.density
        // Rounds half up for positive values: 45 px at density 2.0 gives 22.5 + 0.5, truncated to
        // 23.
        return (px / scale + 0.5f).toInt()
    }

    /**
     * 返回屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val wm =
            AppConfigDelegate.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics reports the full display, including areas taken by system bars.
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * 返回屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        val wm =
            AppConfigDelegate.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    private var statusBarHeightCache = -3

    /**
     * 获取状态条高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = AppConfigDelegate.context.resources
        // getIdentifier returns 0 when the platform lacks this dimen, which the positive check
        // turns into a height of 0.
        val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (statusBarResId > 0) {
            resources.getDimensionPixelSize(statusBarResId)
        } else {
            0
        }
    }

    // navigation bar
    private var navigationBarHeightCache = -1

    @JvmStatic
    fun getNavigationBarHeight() : Int {
        val resources = AppConfigDelegate.context.resources

        // Same lookup as the status bar height; the result is in pixels, converted from the dimen
        // by getDimensionPixelSize.
        val navigationBarResId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (navigationBarResId > 0) {
             resources.getDimensionPixelSize(navigationBarResId)
        } else {
            0
        }
    }
}
