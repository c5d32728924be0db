/*
 * Converts between dp and pixels by the application's display density and rounds to an Int; the
 * object below makes the same functions callable as static methods.
 */
package com.bytedance.minddance.android.ui.util

import com.dallaren.android.appcontext.AppConfigDelegate

fun dpToPx(dp: Float): Int {
    val context = AppConfigDelegate.getApplication()
    val scale = context.resources.displayMetrics.density
    // Adding 0.5f before truncating rounds positive results to the nearest pixel: 3dp at density
    // 2.75 gives 8.25 + 0.5 = 8.75, which truncates to 8px.
    return (dp * scale + 0.5f).toInt()
}

fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

fun <T : Number> T.pxToDp(): Int {
    val flotPx = toFloat()
    val context = AppConfigDelegate.getApplication()
    val scale = context.resources.displayMetrics.density
    return (flotPx / scale + 0.5f).toInt()
}

/** The functions above under the name their callers use, as DimensionUtils.dpToPx(8). */
object DimensionUtils {
    @JvmStatic fun dpToPx(dp: Float): Int = com.bytedance.minddance.android.ui.util.dpToPx(dp)
    @JvmStatic fun dpToPx(dp: Int): Int = com.bytedance.minddance.android.ui.util.dpToPx(dp)
    @JvmStatic fun <T : Number> pxToDp(px: T): Int = px.pxToDp()
}
