/*
 * Supplies the app's normal and bold typefaces through IFont as a singleton object. Each read of
 * either property calls ResourcesCompat.getFont again with the application context, so the object
 * holds no Typeface between reads.
 */
package com.bytedance.minddance.android.ui.utils

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.bytedance.minddance.android.ui.widget.view.titlebar.IFont
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.appcontext.AppConfigDelegate
import kotlin.jvm.JvmStatic

object FontImpl : IFont {
    override val normalFont: Typeface? get() {
        return ResourcesCompat.getFont(
            AppConfigDelegate.getApplication(),
            com.bytedance.minddance.android.er.biz.ui.R.font.normal
        )
    }

    override val bordFont: Typeface? get() {
        return ResourcesCompat.getFont(
            AppConfigDelegate.getApplication(),
            com.bytedance.minddance.android.er.biz.ui.R.font.bold
        )
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): FontImpl = this

}
