package com.dallaren.android.uikit.utils

import android.content.Context

/** Device kind checks. */
object DeviceUtils {
    /** A tablet: the smallest screen side is at least 600dp. */
    @JvmStatic
    fun isPad(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
