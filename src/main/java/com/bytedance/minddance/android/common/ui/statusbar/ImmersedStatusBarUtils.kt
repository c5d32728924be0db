package com.bytedance.minddance.android.common.ui.statusbar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status-bar helpers: immersion (content drawn under a transparent status bar), the colour of the
 * bar and of its text, and top padding of the status bar's height for views that sit under it.
 * Several names mean the same thing; callers use all of them.
 */
object ImmersedStatusBarUtils {

    /** Immersion needs Lollipop's translucent system bars. */
    @JvmStatic fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    @JvmStatic fun isImmersedStatusBar(): Boolean = isEnabled()

    @JvmStatic fun setStatusBarColor(activity: Activity?, color: Int) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic fun enableImmersive(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setStatusBarColor(activity, Color.TRANSPARENT)
    }

    @JvmStatic fun disableImmersive(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
    }

    @JvmStatic fun setImmersive(activity: Activity?) = enableImmersive(activity)
    @JvmStatic fun setImmersedStatusBar(activity: Activity?) = enableImmersive(activity)
    @JvmStatic fun applyImmersedStatusBar(activity: Activity?) = enableImmersive(activity)
    @JvmStatic fun setImmersedRound(activity: Activity?) = enableImmersive(activity)

    /** Dark text and icons, for a light bar. */
    @JvmStatic fun setStatusBarDarkFont(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** Light text and icons, for a dark bar. */
    @JvmStatic fun setStatusBarLightFont(activity: Activity?) {
        val decorView = activity?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic fun setLightStatusBar(activity: Activity?) = setStatusBarDarkFont(activity)
    @JvmStatic fun setStatusBarLightMode(activity: Activity?) = setStatusBarDarkFont(activity)
    @JvmStatic fun applyBlackStatusBar(activity: Activity?) = setStatusBarDarkFont(activity)
    @JvmStatic fun setDarkStatusBar(activity: Activity?) = setStatusBarLightFont(activity)
    @JvmStatic fun setStatusBarDarkMode(activity: Activity?) = setStatusBarLightFont(activity)
    @JvmStatic fun applyWhiteStatusBar(activity: Activity?) = setStatusBarLightFont(activity)
    @JvmStatic fun setWhiteStatusBar(activity: Activity?) = setStatusBarLightFont(activity)

    @JvmStatic fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Moves the view's content below the status bar by adding its height to the top padding. */
    @JvmStatic fun fitStatusBar(activity: Activity?, view: View?) {
        view ?: return
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    @JvmStatic fun adaptStatusBar(activity: Activity?, view: View?) = fitStatusBar(activity, view)
    @JvmStatic fun addStatusBarPadding(activity: Activity?, view: View?) = fitStatusBar(activity, view)
    @JvmStatic fun adjustTitleBar(activity: Activity?, view: View?) = fitStatusBar(activity, view)
}
