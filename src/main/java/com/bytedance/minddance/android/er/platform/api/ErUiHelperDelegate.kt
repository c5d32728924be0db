/*
 * Routes image loading, drawable setting, toasts and image URL resolution through one
 * implementation resolved on first use of the singleton.
 */
package com.bytedance.minddance.android.er.platform.api

import android.view.View
import androidx.annotation.DrawableRes
import com.bytedance.news.common.service.manager.a.a

object ErUiHelperDelegate : IErUiHelper {
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErUiHelper::class)!!

    /**
     * Takes a plain View and leaves the supported view kinds to the delegate; a null url or
     * placeholder passes through untouched.
     */
    override fun setImageUrl(img: View, url: String?, width: Int, height: Int, placeholder: Int?) = delegate.setImageUrl(img, url, width, height, placeholder)

    override fun setImageResourceExt(img: View, @DrawableRes imgId: Int) = delegate.setImageResourceExt(img, imgId)

    override fun showMindToast(msg: String?) = delegate.showMindToast(msg)

    override fun getImgRealUrl(picShortUrl: String?, extra: String): String? = delegate.getImgRealUrl(picShortUrl, extra)
}
