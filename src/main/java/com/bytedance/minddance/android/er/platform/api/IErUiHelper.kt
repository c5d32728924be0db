/*
 * Declares UI helpers that load images into views, resolve image URLs and show toasts.
 */
package com.bytedance.minddance.android.er.platform.api

import android.view.View
import androidx.annotation.DrawableRes
import com.bytedance.news.common.service.manager.IService

interface IErUiHelper : IService {
    /**
     * Width and height default to the view's layout params, or to 0 when those params are absent.
     */
    fun setImageUrl(img: View, url: String?, width: Int = img.layoutParams?.width ?: 0, height: Int = img.layoutParams?.height ?: 0, placeholder: Int? = null)

    fun setImageResourceExt(img: View, @DrawableRes imgId: Int)

    fun getImgRealUrl(picShortUrl: String?, extra: String = ""): String?

    fun showMindToast(msg: String?)
}
