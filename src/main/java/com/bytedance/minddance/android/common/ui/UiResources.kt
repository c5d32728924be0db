package com.bytedance.minddance.android.common.ui

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resolves the resources the shared views use. The app has one set of resources, so an id resolves
 * to itself; colours are read in the context's theme.
 */
object UiResources {
    @JvmStatic
    fun resolveResId(id: Int): Int = id

    @JvmStatic
    fun resolveDimen(id: Int): Int = id

    @JvmStatic
    fun resolveColor(context: Context, id: Int, ignored: Boolean): Int = ContextCompat.getColor(context, id)
}
