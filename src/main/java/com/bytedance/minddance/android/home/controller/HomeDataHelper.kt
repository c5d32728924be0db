/*
 * Keeps the home screen's index data and its loading state in one process-wide object, fed first
 * from a disk cache and then from the network. loadFromCache restores a saved GetIndexResponse and
 * always goes on to loadNetData, which fires the getIndex request and hands the outcome to
 * LoadNetSuccessConsumer or LoadNetErrorConsumer. Those consumers write index and loadingState
 * back here, and the success path saves the cache and prefetches images through the public
 * accessors. Prefetching turns each banner, popup, course card and ad card into a size-suffixed
 * URL and sends it to Fresco's disk cache.
 */
package com.bytedance.minddance.android.home.controller

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.er.logic.proto.Pb_Service.GetIndexRequest
import com.bytedance.er.logic.proto.Pb_Service.GetIndexResponse
import com.bytedance.er.logic.proto.Pb_Service.Index
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekScheduler

object HomeDataHelper {

    /**
     * Updates go through postValue because the request callbacks may run off the main thread.
     * LiveData then delivers only the latest value, so quick LOADING, SUCCESS, REFRESH posts can
     * reach observers as REFRESH alone.
     */
    val loadingState = MutableLiveData<LoadingState>().apply {
        this.value = LoadingState.INIT
    }
    /**
     * Null means nothing has loaded yet. The consumers use this to choose REFRESH over LOADING,
     * and SUCCESS over ERROR.
     */
    var index: Index? = null

    /**
     * Converts dp to pixels, rounding with +0.5. At density 2.75: 343 × 2.75 + 0.5 = 943.75 gives
     * 943, and 142 × 2.75 + 0.5 = 391 gives 391. All four sizes are computed once, on the first
     * access to this object, so the app context must already be set by then.
     */
    private val bannerSize = Size(
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 343 + 0.5f).toInt(),
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 142 + 0.5f).toInt())

    private val popupSize = Size(
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 315 + 0.5f).toInt(),
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 362 + 0.5f).toInt())

    private val courseCardSize = Size(
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 343 + 0.5f).toInt(),
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 192 + 0.5f).toInt())

    private val adCardSize = Size(
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 343 + 0.5f).toInt(),
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 80 + 0.5f).toInt())


    // Accessors to the private helpers, used by the request consumers
    fun cacheKey(obj: HomeDataHelper) = obj.cacheFileKey()


    /**
     * Lets the success consumer reach the private preloadImages. Every caller shown passes
     * HomeDataHelper itself.
     */
    fun preloadAll(obj: HomeDataHelper) {
        obj.preloadImages()
    }


    /**
     * SUCCESS is posted only when the cache yields a non-null response. The network load then runs
     * either way, with the default AUTO type.
     */
    fun loadFromCache() {
        loadingState.postValue(LoadingState.LOADING)
        //load home cache
        (SerializeUtil.loadFromFile(cacheFileKey()) as GetIndexResponse?)?.run {
            index = this.data
            loadingState.postValue(LoadingState.SUCCESS)
        }
        loadNetData()
    }


    /**
     * Saving in LoadNetSuccessConsumer goes through cacheKey, so reads and writes share this one
     * path.
     */
    private fun cacheFileKey(): String {
        return CacheDirUtils.getFolder("home") + "home"
    }

    @SuppressLint("CheckResult")
    fun loadNetData(type: LoadType = LoadType.AUTO) {
        MLogger.logDebug("HomeDataHelper", "loadNetData")
        if (index != null) {
            loadingState.postValue(LoadingState.REFRESH)
        } else {
            loadingState.postValue(LoadingState.LOADING)
        }
        // The consumers subtract this start time to report the request's duration.
        val requestBegin = System.currentTimeMillis()
        // No observeOn is applied, so the consumers run on the thread that emits the result.
        Pb_Service.getIndex(GetIndexRequest())
                .subscribeOn(PrekScheduler.io())
                .subscribe(LoadNetSuccessConsumer(requestBegin, type), LoadNetErrorConsumer(requestBegin, type))
    }



    /**
     * Does nothing while index is null. At density 3, a banner gets the suffix "~1029x426.png".
     * Items are skipped when fetchWholeUrl returns null.
     */
    private fun preloadImages() {
        index?.banners?.forEach {
            val decodeType = "~" + bannerSize.width + "x" + bannerSize.height + ".png"
            val url = ImageUrlBuilder.fetchWholeUrl(it.picShortUrl, decodeType)
            if (url != null) {
                preLoadBitmap(url, it.picShortUrl, decodeType)
            }
        }
        index?.popups?.forEach {
            val decodeType = "~" + popupSize.width + "x" + popupSize.height + ".png"
            val url = ImageUrlBuilder.fetchWholeUrl(it.picShortUrl, decodeType)
            if (url != null) {
                preLoadBitmap(url, it.picShortUrl, decodeType)
            }
        }
        index?.courseCards?.forEach {
            val decodeType = "~" + courseCardSize.width + "x" + courseCardSize.height + ".png"
            val url = ImageUrlBuilder.fetchWholeUrl(it.picShortUrl, decodeType)
            if (url != null) {
                preLoadBitmap(url, it.picShortUrl, decodeType)
            }
        }
        index?.adCards?.forEach {
            val decodeType = "~" + adCardSize.width + "x" + adCardSize.height + ".png"
            val url = ImageUrlBuilder.fetchWholeUrl(it.picShortUrl, decodeType)
            if (url != null) {
                preLoadBitmap(url, it.picShortUrl, decodeType)
            }
        }
    }

    /**
     * The request starts from url. If a backup list can be built, its first parsed Uri replaces
     * that source. The image is fetched into the disk cache only, not decoded, and
     * PreloadImageListener discards the outcome.
     */
    private fun preLoadBitmap(url: String, originUrl: String, decodeStr: String) {
        MLogger.logDebug("HomeDataHelper", "preLoadBitmap url=" + url)
        var uriList: List<Uri?>? = null
        if (url.isNotEmpty()) {
            val urlList = ImageUrlBuilder.fetchWholeUrlsWithBackup(
                    originUrl, url, decodeStr)
            uriList = UriUtils.parseUris(urlList)
        }

        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(false)
        if (!uriList.isNullOrEmpty()) {
            uriList.firstOrNull()?.let { requestBuilder.setSource(it) }
        }

        Fresco.getImagePipeline().prefetchToDiskCache(requestBuilder.build(), AppConfigDelegate.getApplication())
                .subscribe(PreloadImageListener(), com.facebook.common.executors.CallerThreadExecutor.getInstance())
    }

}
