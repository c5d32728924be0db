/*
 * Adapts IErUiHelper calls onto the app's toast and image helpers. Toasts go to ToastDelegator.
 * Image calls take effect only when the given view is a SmartImageView. Short image URLs are
 * expanded by ImageUrlBuilder.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.view.View
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.image.setImageResourceExt
import com.bytedance.minddance.android.common.image.setImageUrlExt
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.platform.api.IErUiHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ErUiHelperImpl : IErUiHelper {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this


    override fun showMindToast(msg: String?) {
        msg.let {
            ToastDelegator.showMindToast(msg)
        }
    }

    override fun setImageUrl(img: View, url: String?, width: Int, height: Int, placeholder: Int?) {
        // Views of any other type are silently ignored, so the caller gets neither an error nor an
        // image.
        if (img is SmartImageView) {
            img.setImageUrlExt(url,width,height,placeholder)
        }
    }

    override fun setImageResourceExt(img: View, imgId: Int) {
        // The same type check applies here: for a view that is not a SmartImageView, nothing is
        // set.
        if (img is SmartImageView) {
            img.setImageResourceExt(imgId)
        }
    }

    override fun getImgRealUrl(picShortUrl: String?, extra: String): String? {
        // The short URL and the extra are passed through unchanged, and null handling is left to
        // ImageUrlBuilder.
        return ImageUrlBuilder.fetchWholeUrl(picShortUrl, extra)
    }

}
