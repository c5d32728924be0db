/*
 * Defines a service that loads a network image into a SmartImageView.
 */
package com.bytedance.minddance.android.er.question.api

import androidx.annotation.DrawableRes
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.news.common.service.manager.IService

interface IQuestionImageLoader : IService {

    /**
     * The defaults are null width and height and placeHolder -1, which is not a valid drawable id.
     */
    fun loadImgFromNetWork(
        url: String?,
        width: Int? = null,
        height: Int? = null,
        @DrawableRes placeHolder: Int = -1,
        image: SmartImageView
    )

}
