/*
 * Forwards image loading to an implementation found once, when the object is first used.
 */
package com.bytedance.minddance.android.er.question.api

import androidx.annotation.DrawableRes
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.news.common.service.manager.a.a

object QuestionImageLoaderDelegator : IQuestionImageLoader {
    /**
     * The result of a.a for this interface is asserted non-null and cast. A null result throws
     * while the object is initialized, so no call reaches the delegate.
     */
    private val delegate = a.a(IQuestionImageLoader::class)!! as IQuestionImageLoader

    override fun loadImgFromNetWork(
        url: String?,
        width: Int?,
        height: Int?,
        @DrawableRes placeHolder: Int,
        image: SmartImageView
    ) {
        delegate.loadImgFromNetWork(url, width, height, placeHolder, image)
    }
}
