/*
 * Loads question images into a SmartImageView, preferring a locally cached resource over a network
 * fetch. The public loadImgFromNetWork picks a private overload, which shows the placeholder for
 * an empty URL and resolves the placeholder drawable. It then asks the resource service for a
 * cached file keyed by the trimmed path. A cached file is displayed directly; otherwise
 * setImageUrl builds size-suffixed URLs and displays either a candidate list or a single URL.
 */
package com.bytedance.minddance.android.question

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bytedance.lighten.core.ImageRequestBuilder2
import com.bytedance.lighten.core.LightenGlobals
import com.bytedance.lighten.core.ScaleType
import com.bytedance.lighten.core.url.ImageUrlList
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.er.question.api.IQuestionImageLoader
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.log.LogDelegator
import java.io.File

object QuestionImageLoaderImpl : IQuestionImageLoader {
    private var TAG = "QuestionImageLoaderImpl"

    /**
     * Exposed as a static factory so the service manager resolves this singleton object itself.
     */
    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override fun loadImgFromNetWork(
        url: String?, width: Int?, height: Int?,
        placeHolder: Int, image: SmartImageView
    ) {
        // With no width, the overload's defaults apply: half the screen width in pixels and a null
        // height, so any height passed here is ignored.
        if (width == null) {
            loadImgFromNetWork(image, url, placeHolder = placeHolder)
        } else {
            loadImgFromNetWork(
                image, url, width,
                height, placeHolder
            )
        }
    }

    private fun loadImgFromNetWork(
            imageView: SmartImageView,
            url: String?,
            width: Int = imageView.resources.displayMetrics.widthPixels / 2,
            height: Int? = null,
            @DrawableRes placeHolder: Int = -1,
            scaleType: ScaleType = ScaleType.FIT_CENTER
    ) {
        // Null or empty url requests nothing; the view shows the placeholder, or is left unchanged
        // when there is none.
        if (TextUtils.isEmpty(url)) {
            if (placeHolder != -1) {
                imageView.setImageResource(placeHolder)
            }
            return
        }
        var placeHolderDrawable: Drawable? = null
        // -1 means no placeholder; a resource that fails to resolve gives a null drawable instead
        // of stopping the load.
        if (placeHolder != -1) {
            placeHolderDrawable = try {
                ContextCompat.getDrawable(LightenGlobals.getContext(), placeHolder)
            } catch (e: Exception) {
                null
            }
        }

        // url is non-null here because isEmpty is true for null; a missing resource service yields
        // null and falls through to the network path.
        val resUrl = UriUtils.trimPathPrefix(url!!)
        var cachedFile = ServiceLocator.getService(IResourceFacadeApi::class)?.fetchResource(
            imageView.context, resUrl)
        LogDelegator.d(TAG,
            "loadImgFromNetWork: cachedFile：${cachedFile?.absolutePath} resUrl:$resUrl")

        // The cached file is displayed with only the placeholder and scale type.
        if (cachedFile != null) {
            setImageFile(imageView, cachedFile, placeHolderDrawable = placeHolderDrawable,
                scaleType = scaleType)
        } else {
            LogDelegator.d(TAG, "loadImgFromNetWork: url:$url ")
            // A null height becomes 0, so width 540 with no height produces the suffix
            // "~540x0.png".
            setImageUrl(imageView, url, width, height ?: 0,
                placeHolderDrawable, scaleType = scaleType)
        }
    }

    private fun setImageFile(
            imageView: SmartImageView,
            cachedFile: File,
            width: Int = imageView.layoutParams?.width ?: 0,
            height: Int = imageView.layoutParams?.height ?: 0,
            placeHolderDrawable: Drawable? = null,
            scaleType: ScaleType
    ) {
        imageView.display(
            ImageRequestBuilder2.load(cachedFile).placeholder(placeHolderDrawable).scaleType(scaleType)
                .context(imageView.context).build())
    }

    private fun setImageUrl(
            imageView: SmartImageView,
            url: String?,
            width: Int = imageView.layoutParams?.width ?: 0,
            height: Int = imageView.layoutParams?.height?.coerceAtLeast(0) ?: 0,
            placeHolderDrawable: Drawable? = null,
            scaleType: ScaleType
    ) {
        // Negative dimensions throw; zero is accepted and passed into the size suffix.
        if (width < 0 || height < 0)
            throw Exception(
                "invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0"
            )
        // The single URL and the candidate list share one suffix; a null single URL becomes an
        // empty string.
        val newUrl =
            ImageUrlBuilder.instance.fetchWholeUrl(url, "~${width}x$height.png") ?: ""
        val newUrls =
            ImageUrlBuilder.instance.fetchAllWholeUrls(url, "~${width}x$height.png")
        LogDelegator.d(TAG, "loadImgFromNetWork: url:$url  newUrl：$newUrl")

        // A non-empty candidate list goes to the loader as an ImageUrlList, otherwise the single
        // URL is loaded.
        imageView.display(
            if (newUrls.isNullOrEmpty()) {
                ImageRequestBuilder2.load(newUrl).placeholder(placeHolderDrawable).scaleType(scaleType)
                    .context(imageView.context).build()
            } else {
                ImageRequestBuilder2.load(ImageUrlList(newUrls)).placeholder(placeHolderDrawable)
                    .scaleType(scaleType).context(imageView.context).build()
            })
    }
}
