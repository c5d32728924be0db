package com.bytedance.minddance.android.common.util

import android.app.Activity
import com.bytedance.minddance.android.common.notch.ScreenUtils

/** Screen and text measures the mine screens call: navigation bar, and a text's width in half-width units. */
object ViewUtils {
    @JvmStatic
    fun hasNavigationBar(activity: Activity): Boolean = ScreenUtils.hasNavigationBar(activity)

    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int = ScreenUtils.getNavigationBarHeight(activity)

    /** A character outside ASCII (a Chinese character) counts 2, any other 1. */
    @JvmStatic
    fun getTextWidth(text: String?): Int = text.orEmpty().let { it.length + it.count { c -> c.code > 0x7F } }
}
