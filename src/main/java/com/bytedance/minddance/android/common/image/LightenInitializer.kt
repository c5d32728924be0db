/*
 * Starts from p.a(context), applies fixed options including the RGB_565 bitmap config, and hands
 * it.a() to o.a.
 */
package com.bytedance.minddance.android.common.image

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.lighten.core.o
import com.bytedance.lighten.core.p
import com.dallaren.android.appcontext.AppConfigDelegate

object LightenInitializer {
    fun initialize(context: Context) {
        p.a(context).apply {
            a(Bitmap.Config.RGB_565)
            b(1)
            // Only this call differs between debug and release builds.
            if (AppConfigDelegate.isDebug()) {
                a(3)
            }
            c(true)
            a(true)
        }.let {
            o.a(it.a())
        }
    }
}
