/*
 * Singleton IFont implementation that loads the app's normal and bold typefaces from font
 * resources through the application context. The font is loaded again on every property read and
 * is not cached.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.bytedance.minddance.android.ui.widget.view.titlebar.IFont
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import kotlin.jvm.JvmStatic

object ErFontImpl: IFont {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErFontImpl = this

    private const val TAG = "ErFontImpl"

    override val normalFont: Typeface? get() {
        // Any failure while loading is logged under TAG and turned into null, so callers get a
        // missing typeface rather than an exception.
        return runCatching {
            ResourcesCompat.getFont(AppConfigDelegate.getApplication(), com.selrirex.android.er.biz.ui.R.font.normal)
        }.onFailure { LogDelegator.e(TAG, it, "")  }.getOrNull()
    }

    override val bordFont: Typeface? get() {
        // This loads the bold font resource in the same way as normalFont, with the same logging
        // and the same null on failure.
        return runCatching {
            ResourcesCompat.getFont(AppConfigDelegate.getApplication(), com.selrirex.android.er.biz.ui.R.font.bold)
        }.onFailure { LogDelegator.e(TAG, it, "")  }.getOrNull()
    }
}
