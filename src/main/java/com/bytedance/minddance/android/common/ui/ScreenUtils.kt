/*
 * Tells whether the device shows a navigation bar and how tall the bar is, and also provides a
 * helper that sets a view's height. Given an Activity, hasNavigationBar compares the display's
 * real size with the size apps get. Given any other context or null, it falls back to checking for
 * hardware menu and back keys.
 */
package com.bytedance.minddance.android.common.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.dallaren.android.appcontext.AppConfigDelegate

object ScreenUtils {
    fun hasNavigationBar(activityOrContext: Context?): Boolean {
        if (activityOrContext is Activity) {
            return checkActivityContextNavBar(activityOrContext)
        } else {
            return checkApplicationNavBar(activityOrContext)
        }
    }

    fun getContext(): Context {
        return AppConfigDelegate.application
    }

    fun getNavigationBarHeight(): Int {
        var result = 0
        val resources = AppConfigDelegate.application.resources
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system has no such dimen, so the result stays 0, as
            // it also does below KITKAT.
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * As a member extension, this can only be called inside ScreenUtils or a with(ScreenUtils)
     * block. layoutParams must already be set, and reassigning it makes the view lay out again.
     */
    fun View.setViewHeight(height: Int) {
        val originHeight = layoutParams
        originHeight.height = height
        layoutParams = originHeight
    }

    private fun checkActivityContextNavBar(activity: Activity): Boolean {
        val display: Display = activity.windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        display.getRealMetrics(realDisplayMetrics)
        // 取屏幕的物理尺寸
        val realHeight: Int = realDisplayMetrics.heightPixels
        val realWidth: Int = realDisplayMetrics.widthPixels
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // 屏幕显示部分的尺寸, 遮挡关系中的会反映在 DisplayMetrics 的尺寸中
        val displayHeight: Int = displayMetrics.heightPixels
        val displayWidth: Int = displayMetrics.widthPixels
        // For example, a real height of 2340 against a usable height of 2214 leaves 126 px, so
        // this returns true.
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
    }

    private fun checkApplicationNavBar(activity: Context?): Boolean {
        val hasMenuKey: Boolean = ViewConfiguration.get(activity ?: getContext()).hasPermanentMenuKey()
        val hasBackKey: Boolean = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // Returns true only when the device has neither a permanent menu key nor a back key.
        return !(hasMenuKey || hasBackKey)
    }
}
