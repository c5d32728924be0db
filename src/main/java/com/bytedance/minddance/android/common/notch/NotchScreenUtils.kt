/*
 * Decides whether the screen has a notch and how tall it is. It picks a per-brand probe from
 * Build.BRAND and, on Android P and later, also uses the window's display-cutout insets. The brand
 * probes reach vendor APIs through reflection, system features, framework resources or system
 * properties, and each returns false when its lookup throws an exception. isNotchScreen caches the
 * brand result in the object's fields on its first call. For a non-null context, getNotchHeight
 * calls it first, then overwrites a shared cached height through a chain of ROM checks. The Xiaomi
 * force-black setting is read on every call and hides a detected notch.
 */
package com.bytedance.minddance.android.common.notch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import com.bytedance.common.utility.h
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.device.RomUtils
import com.bytedance.minddance.android.common.ui.ScreenUtils
import com.dallaren.android.log.LogDelegator

/**
 * Notch detection, only supports the
 * manufacturers below:
 * 1. 华为
 * 2. 小米
 * 3. Google
 * 4. OPPO
 * 5. Vivo
 * 6. Samsung
 */

object NotchScreenUtils {
    private const val EIGHT = 8
    /**
     * Set after the first brand probe, so later calls reuse hasNotch; a brand that matches no
     * branch leaves hasNotch false.
     */
    private var notchChecked = false
    private var hasNotch = false
    /**
     * heightResolved is set after the first notch-height computation; cachedHeight keeps the last
     * result between calls and starts at 0.
     */
    private var heightResolved = false
    private var cachedHeight = 0
    /**
     * Converts 40 dp to pixels, rounded to nearest: at density 2.75, 110 + 0.5 = 110.5, which
     * truncates to 110. Evaluated once, when the object initializes.
     */
    private val fortyDp =
        (ScreenUtils.getContext().resources.displayMetrics.density * 40.0f + 0.5f).toInt()

    fun isNotchScreen(): Boolean {
        if (!notchChecked) {
            val brand = Build.BRAND
            // Brands match case-insensitively, and Honor and Huawei share one probe.
            when {
                brand.equals("Honor", true) || brand.equals("huawei", true) -> hasNotch = hasHuaweiNotch()
                brand.equals("Xiaomi", true) -> hasNotch = hasXiaomiNotch()
                brand.equals("OPPO", true) -> hasNotch = hasOppoNotch()
                brand.equals("vivo", true) -> hasNotch = hasVivoNotch()
                brand.equals("samsung", true) -> hasNotch = hasSamsungCutout()
                brand.equals("google", true) -> hasNotch = hasGoogleCutout()
            }

            notchChecked = true
        }

        // The force-black check is not cached, so changing that Xiaomi setting changes the result
        // without re-probing.
        return hasNotch && !isForceBlackEnabled()
    }

    fun getNotchHeight(context: Context?): Int {
        // A null context yields 0 without probing; a non-notch screen returns m.e(context)
        // directly and leaves cachedHeight untouched.
        return if (context == null) {
            0
        } else if (!isNotchScreen()) {
            m.e(context)
        } else {
            // The ROM checks run in order and each later match overwrites cachedHeight, so the
            // last matching one wins before the Android P adjustment. A device matching none keeps
            // the previous call's value, or 0 on the first call.
            if (heightResolved && RomUtils.isOnePlus6) {
                cachedHeight = m.e(context)
            }

            if (RomUtils.isEmui()) {
                // Index 1 of the Huawei size array is taken as the height; a failed lookup gives
                // 0.
                cachedHeight = getHuaweiNotchSize(context)[1]
            }

            if (RomUtils.isOppo()) {
                // OPPO uses a fixed 80 pixels.
                cachedHeight = 80
            }

            if (RomUtils.isVivo() || RomUtils.isMiui() || RomUtils.isOnePlus6) {
                cachedHeight = m.e(context)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Raises the result to the vertical cutout inset when that is larger: an OPPO
                // device with a top inset of 100 and bottom 0 returns max(80, 100) = 100. With no
                // Activity the inset is 0 and the earlier value stands.
                cachedHeight = cachedHeight.coerceAtLeast(
                    this.getDisplayCutoutInsets(
                        this.getActivity(
                            context
                        )
                    )[1]
                )
            }

            heightResolved = true
            cachedHeight
        }
    }

    /**
     * Returns the context itself when it is an Activity, otherwise walks its wrapper chain; an
     * Application's base is neither an Activity nor a wrapper, so it yields null.
     */
    fun getActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> {
                context
            }

            is ContextWrapper -> {
                unwrapActivity(context)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Recurses once per nested ContextWrapper until it reaches an Activity, or reaches a base that
     * is neither and returns null.
     */
    private fun unwrapActivity(wrapper: ContextWrapper): Activity? {
        var baseContext: Context? = wrapper.baseContext
        if (baseContext != null) {
            when (baseContext) {
                is Activity -> {
                    return baseContext
                }

                is ContextWrapper -> {
                    return unwrapActivity(baseContext)
                }

                else -> Unit
            }
        }
        return null
    }


    @JvmStatic
    private fun getHuaweiNotchSize(context: Context): IntArray {
        // Returned when the vendor class or method is missing or the call fails, so callers read
        // index 1 as 0.
        val notch = intArrayOf(0, 0)
        try {
            try {
                val clazz = context.classLoader
                    .loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = clazz.getMethod("getNotchSize")

                // Invoked with the Class object as receiver; a result that is not an IntArray
                // fails the cast, which lands in the catch below.
                return get.invoke(clazz) as IntArray
            } catch (e: Exception) {
                h.c("NotchScreenUtils", "Failed to check notch screen for Huawei phones.", e)
            }
        } catch (th: Throwable) {
        }
        return notch
    }

    @JvmStatic
    private fun getDisplayCutoutInsets(activity: Activity?): IntArray {
        return if (activity == null) {
            intArrayOf(0, 0)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // A window without the SHORT_EDGES cutout-mode bit only causes h.a to be
                    // called with a new exception; measuring still proceeds.
                    if (activity.window != null && activity.window
                            .attributes != null && (activity.window.attributes.layoutInDisplayCutoutMode and WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) == 0
                    ) {
                        h.a(
                            Exception("You should set LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES flag before calling hasNotchInScreenInAndroidP")
                        )
                    }

                    // rootWindowInsets is null before the decor view is attached, and the
                    // resulting exception is caught below, returning zeros. A null displayCutout
                    // makes each inset 0.
                    val paddingTop =
                        activity.window.decorView.rootWindowInsets.displayCutout?.safeInsetTop
                            ?: 0
                    val paddingBottom =
                        activity.window.decorView.rootWindowInsets.displayCutout?.safeInsetBottom
                            ?: 0
                    val paddingLeft =
                        activity.window.decorView.rootWindowInsets.displayCutout?.safeInsetLeft
                            ?: 0
                    val paddingRight =
                        activity.window.decorView.rootWindowInsets.displayCutout?.safeInsetRight
                            ?: 0
                    // Each entry is the difference of opposing insets: top 96 and bottom 0 give
                    // [0, 96], while equal top and bottom insets cancel to 0.
                    intArrayOf(
                        Math.abs(paddingLeft - paddingRight),
                        Math.abs(paddingTop - paddingBottom)
                    )
                } catch (th: Throwable) {
                    h.c("", "", th)
                    intArrayOf(0, 0)
                }
            } else {
                intArrayOf(0, 0)
            }
        }
    }

    fun hasXiaomiNotch(): Boolean {
        var ret = false
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // Calls the hidden SystemProperties.getInt reflectively; a notch is reported only when
            // the property equals 1, and an absent property defaults to 0.
            ret = (get.invoke(c, "ro.miui.notch", 0) as Int == 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    fun hasSamsungCutout(): Boolean {
        var ret = false
        try {
            val resources = com.dallaren.android.appcontext.AppConfigDelegate.getApplication().resources
            // getIdentifier returns 0 when the framework lacks this resource, which gives a null
            // spec; only a non-empty cutout spec string counts as a cutout.
            val id = resources.getIdentifier(
                "config_mainBuiltInDisplayCutout", "string", "android"
            )
            val spec = if (id > 0) {
                resources.getString(id)
            } else {
                null
            }
            ret = spec != null && !TextUtils.isEmpty(spec)
        } catch (e: Exception) {
            LogDelegator.e("NotchScreenUtils", "Can not update hasDisplayCutout. $e")
        }
        return ret
    }

    fun hasGoogleCutout(): Boolean {
        var ret = false
        try {
            val resources = com.dallaren.android.appcontext.AppConfigDelegate.getApplication().resources
            // Same framework-resource test as hasSamsungCutout, so both brands give identical
            // results for the same resources.
            val id = resources.getIdentifier(
                "config_mainBuiltInDisplayCutout", "string", "android"
            )
            val spec = if (id > 0) {
                resources.getString(id)
            } else {
                null
            }
            ret = spec != null && !TextUtils.isEmpty(spec)
        } catch (e: Exception) {
            LogDelegator.e("NotchScreenUtils", "Can not update hasDisplayCutout. $e")
        }
        return ret
    }

    /**
     * Feature id passed to the vendor's FtFeature.isFeatureSupport.
     */
    private var vivoFeatureId = 0x00000020

    fun hasVivoNotch(): Boolean {
        var ret = false
        try {
            try {
                val classLoader = com.dallaren.android.appcontext.AppConfigDelegate
                    .getApplication().classLoader
                val clazz = classLoader.loadClass("android.util.FtFeature")
                val get = clazz.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                // The reflected method receives the feature id; a missing class or method is
                // logged at info level and leaves false.
                ret = get.invoke(clazz, vivoFeatureId) as Boolean
            } catch (e: ClassNotFoundException) {
                LogDelegator.i("NotchScreenUtils", "Vivo isFeatureSupport NOTCH ClassNotFoundException")
            } catch (e: NoSuchMethodException) {
                LogDelegator.i("NotchScreenUtils", "Vivo isFeatureSupport NOTCH NoSuchMethodException")
            } catch (e: Exception) {
                LogDelegator.i("NotchScreenUtils", "Vivo isFeatureSupport NOTCH Exception")
            }
        } catch (th: Throwable) {
        }
        return ret
    }

    fun hasOppoNotch(): Boolean {
        var ret = false
        try {
            // True only when the package manager lists this OPPO system feature; any throwable
            // leaves false.
            ret = com.dallaren.android.appcontext.AppConfigDelegate.getApplication().packageManager
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (th: Throwable) {
        }
        return ret
    }

    fun hasHuaweiNotch(): Boolean {
        var ret = false
        try {
            try {
                val classLoader = com.dallaren.android.appcontext.AppConfigDelegate
                    .getApplication().classLoader
                val HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
                // Uses the same reflected HwNotchSizeUtil class as getHuaweiNotchSize, here asking
                // hasNotchInScreen; failures are logged and leave false.
                ret = get.invoke(HwNotchSizeUtil) as Boolean
            } catch (e: ClassNotFoundException) {
                LogDelegator.e("NotchScreenUtils", "Huawei hasNotchInScreen ClassNotFoundException")
            } catch (e: NoSuchMethodException) {
                LogDelegator.e("NotchScreenUtils", "Huawei hasNotchInScreen NoSuchMethodException")
            } catch (e: Exception) {
                LogDelegator.e("NotchScreenUtils", "Huawei hasNotchInScreen Exception")
            }
        } catch (th: Throwable) {
        }
        return ret
    }

    /**
     * 是否强制黑色显示
     *
     * @return 强制黑色显示：true
     */
    fun isForceBlackEnabled(): Boolean {
        // Only Xiaomi devices are checked, and the && order skips both settings reads on other
        // brands. The setting must exist and equal 1, so a missing key gives false.
        return Build.BRAND.equals("Xiaomi", true)
                && Settings.Global.getString(com.dallaren.android.appcontext.AppConfigDelegate.getApplication().contentResolver, "force_black") != null
                && Settings.Global.getInt(com.dallaren.android.appcontext.AppConfigDelegate.getApplication().contentResolver, "force_black", 0) == 1
    }
}
