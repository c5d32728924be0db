/*
 * Keeps the welcome-page ad and privacy-policy data that the service returns. A network response
 * is saved to a file and sets welcomePage, and its picture is preloaded through the Fresco
 * pipeline into adBitmap. On a later start, loadAdInfoFromCache restores welcomePage from that
 * file and preloads the picture again while the page has not expired. hasValidAd reports whether
 * both the picture and the page are present and unexpired, and clearAd removes the cached picture
 * and resets both fields. adBitmap and welcomePage are written from pipeline callbacks and from
 * the io scheduler, not only from the caller's thread.
 */
package com.bytedance.minddance.android.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.ScreenUtils
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.AppLogDispatcher
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.common.applog.AppLog
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class AdHelper {
    /**
     * Holds a copy made in onNewResultImpl, so it stays usable after the pipeline's reference is
     * closed; clearAd recycles it.
     */
    var adBitmap: Bitmap? = null
    /**
     * Set either from the cache file or from the network; its endTime is compared in seconds since
     * the epoch.
     */
    var welcomePage: Pb_Service.WelcomePage? = null
    /**
     * Written with postValue because the network result arrives on an io thread.
     */
    val privacyPolicyLiveData = MutableLiveData<Pb_Service.PrivacyPolicyPage>()

    fun clearAd() {
        welcomePage?.picShortUrl?.let {
            // Built the same way as in preLoadBitmap. The image cache keys a picture by its path
            // alone (ImageCacheKeyFactory), so the path is what finds it there.
            val imgSuffix =
                "~${ScreenUtils.getScreenWidth(AppConfigDelegate.application)}x${
                    ScreenUtils.getScreenHeight(
                        AppConfigDelegate.application
                    )
                }.png"
            val wholeUrl = ImageUrlBuilder.fetchWholeUrl(
                it, imgSuffix
            ) ?: ""
            Fresco.getImagePipeline().evictFromCache(Uri.parse(Uri.parse(wholeUrl).path ?: ""))
        }

        // Once recycled, the pixels are freed, so anything still drawing this bitmap would fail;
        // the field is nulled right after so hasValidAd turns false.
        adBitmap?.recycle()
        adBitmap = null

        welcomePage = null
    }

    fun loadAdInfoFromCache() {
        try {
            // A file holding some other type throws a ClassCastException here, and the catch below
            // logs it, just like a read failure.
            val homeDataResp =
                SerializeUtil.loadFromFile(getCacheKey()) as Pb_Service.GetWelcomePageResponse?
            MLogger.logDebug("AdHelper", "homeDataResp=$homeDataResp")
            homeDataResp?.data?.welcomePage?.let { info ->
                welcomePage = info
                MLogger.logDebug("AdHelper", "adInfo=$welcomePage")

                info.picShortUrl?.takeIf {
                    // The clock value is in milliseconds, so it is divided down to seconds: with
                    // endTime 1000 and a clock of 999500 ms, 999 < 1000 and the picture is still
                    // preloaded.
                    info.endTime > System.currentTimeMillis() / 1000

                }?.let {
                    preLoadBitmap(it, true)
                }
            }
        } catch (e: Exception) {
            MLogger.logWarningWithThrowable("AdHelper", e.message, e)
        }
    }

    private fun getCacheKey(): String {
        // The same key is used by the save in loadNetData, so the cache read here finds what the
        // last successful response wrote.
        return CacheDirUtils.getFolder("home") + "ad_info"
    }

    fun hasValidAd(): Boolean {
        MLogger.logDebug(
            "AdHelper",
            "adBitmap=$adBitmap, adInfo=${welcomePage?.endTime}, ${System.currentTimeMillis()}"
        )

        // An unset welcomePage makes endTime fall back to 0, which is never in the future, so the
        // result is false.
        return adBitmap != null && welcomePage != null && (welcomePage?.endTime
            ?: 0) > System.currentTimeMillis() / 1000
    }

    private fun preLoadBitmap(pic: String?, loadLocal: Boolean) {
        if (pic == null) {
            MLogger.logDebug("AdHelper", "preLoadBitmap: pic is null")
            return
        }
        // The suffix carries the screen size, e.g. "~1080x2340.png" for a 1080 by 2340 screen;
        // clearAd builds the same string so it evicts the same image.
        val imgSuffix =
            "~${ScreenUtils.getScreenWidth(AppConfigDelegate.application)}x${
                ScreenUtils.getScreenHeight(
                    AppConfigDelegate.application
                )
            }.png"

        var wholeUrlStr = ImageUrlBuilder.fetchWholeUrl(
            pic, imgSuffix
        ) ?: ""
        MLogger.logDebug("AdHelper", "preLoadBitmap pic=$wholeUrlStr")

        // Backup addresses are looked up only when a primary URL was built.
        var parsedUris: List<Uri?>? = null
        if (wholeUrlStr.isNotEmpty()) {
            val backupUrlsStr =
                ImageUrlBuilder.fetchWholeUrlsWithBackup(pic, wholeUrlStr, imgSuffix)
            parsedUris = UriUtils.parseUris(backupUrlsStr)
        }

        var builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(wholeUrlStr)).setProgressiveRenderingEnabled(false)
        parsedUris?.let {
            if (it.isNotEmpty()) {
                // The first parsed backup replaces the primary source, and a null first entry
                // falls back to the primary URL.
                builder = builder.setSource(it.firstOrNull() ?: Uri.parse(wholeUrlStr))
            }
        }
        val dataSource: DataSource<CloseableReference<CloseableImage>> = Fresco.getImagePipeline()
            .fetchDecodedImage(builder.build(), AppConfigDelegate.application)
        // CallerThreadExecutor runs these callbacks on whatever thread delivers the result, so
        // adBitmap is assigned off the main thread.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(source: DataSource<CloseableReference<CloseableImage>>) {
                MLogger.logDebug("AdHelper", "bitmap=onFailureImpl")
                source.close()
            }

            override fun onNewResultImpl(bitmap: Bitmap?) {
                MLogger.logDebug("AdHelper", "bitmap=$bitmap")
                bitmap?.let {
                    // The bitmap handed to this callback belongs to the pipeline, so a copy is
                    // kept; a missing config defaults to ARGB_8888, and a failed copy leaves the
                    // previous adBitmap in place.
                    adBitmap = it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) ?: adBitmap
                }
                dataSource?.close()
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance())
    }

    @SuppressLint("CheckResult")
    fun loadNetData(needErrorHandling: Boolean = false) {
        val request = Pb_Service.GetWelcomePageRequest()
        request.pageType = getPageType()
        MLogger.logDebug("AdHelper", "pageType ${request.pageType}")
        val single = Pb_Service.getWelcomePage(request)
        val observable =
            if (needErrorHandling) retryOnError(single.flatMap(ResponseValidator), 3, 900) else single
        observable
            .subscribeOn(PrekScheduler.io())
            .subscribe({ response ->
                MLogger.logVerbose(
                    "AdHelper",
                    "loadNetData : $response"
                )
                // Only responses with errNo 0 are saved, but any response that carries data still
                // updates the fields and starts a preload.
                if (response != null && response.errNo == 0) {
                    SerializeUtil.saveToFile(response, getCacheKey())
                }
                response?.data?.let {
                    welcomePage = it.welcomePage
                    privacyPolicyLiveData.postValue(it.privacyPolicyPage)
                    preLoadBitmap(it.welcomePage?.picShortUrl, false)
                }
            }, ErrorLogger)
    }

    fun loadNetDataUntilDid() {
        val did = AppLog.getServerDeviceId()
        val loadUntilDidWork: () -> Unit = {
            loadNetData(needErrorHandling = true)
        }
        MLogger.logDebug("AdHelper", "loadNetDataUntilDid: did:$did")
        // With no server device id yet, the request waits for a config update; otherwise it is
        // sent at once.
        when {
            TextUtils.isEmpty(did) -> AppLogDispatcher.addConfigUpdateListener(object :
                AppLog.ConfigUpdateListener {
                override fun onConfigUpdate() {
                    val serverDeviceId = AppLog.getServerDeviceId()
                    MLogger.logDebug(
                        "AdHelper",
                        "loadNetDataUntilDid onConfigUpdate: serverDeviceId:$serverDeviceId"
                    )
                    if (!TextUtils.isEmpty(serverDeviceId)) {
                        // The listener removes itself before loading, so the request is sent once
                        // even if more config updates follow.
                        AppLogDispatcher.removeConfigUpdateListener(this)
                        loadUntilDidWork()
                    }
                }

                override fun onConfigReceived(config: JSONObject?) {
                }

                override fun onAppLogEnabledChanged(enabled: Boolean) {
                }
            })

            else -> loadUntilDidWork()
        }
    }

    private fun <T> retryOnError(
        observable: Observable<T>,
        retries: Int,
        delay: Int
    ): Observable<T> {
        // The counter lives outside retryWhen, so it counts failures across resubscriptions: with
        // retries 3, errors one and two each wait one delay, and the third is passed on.
        var count = 0
        return observable.retryWhen { thObservable ->
            thObservable.flatMap { t: Throwable ->
                count++
                if (count < retries) {
                    Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                } else Observable.error(t)
            }
        }
    }

    private object ResponseValidator :
        Function<Pb_Service.GetWelcomePageResponse, Observable<Pb_Service.GetWelcomePageResponse>> {
        override fun apply(it: Pb_Service.GetWelcomePageResponse): Observable<Pb_Service.GetWelcomePageResponse> {
            return when {
                // The response passes only when the privacy policy page has a non-empty jumpUrl;
                // anything else becomes an error that retryOnError can retry.
                it.data?.privacyPolicyPage?.jumpUrl?.takeIf { jumpUrl -> jumpUrl.isNotEmpty() } != null -> {
                    MLogger.logDebug(
                        "AdHelper",
                        "loadNetData: 1 url:${it}.data?.welcomePage?.jumpUrl"
                    )
                    Observable.just(it)
                }

                else -> {
                    MLogger.logDebug("AdHelper", "loadNetData: 1 error")
                    Observable.error(Exception())
                }
            }
        }
    }

    private fun getPageType(): String {
        // Height over width: 2340/1080 ≈ 2.17 gives "1", 2000/1200 ≈ 1.67 gives "3", and 1920/1200
        // = 1.6 is not above 1.6, so it gives "2". A landscape screen has a ratio below 1 and also
        // gives "2".
        val ratio =
            1.0 * ScreenUtils.getScreenHeight(AppConfigDelegate.application) / ScreenUtils.getScreenWidth(AppConfigDelegate.application)
        val checkRatio = 16.0 / 9
        MLogger.logVerbose(
            "AdHelper",
            "getPageType ratio $ratio 1 RATIO_16 $checkRatio"
        )

        return when {
            ratio > checkRatio -> { // 接近 1.8
                "1"
            }

            ratio > 1.6 && ratio <= checkRatio -> { // 接近 1.6
                "3"
            }

            else -> { // 接近 1.3
                "2"
            }
        }
    }

    /**
     * Used as the error consumer in loadNetData, so a failure that remains after any retries is
     * logged rather than left unhandled.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLogger.logWarningWithThrowable("AdHelper", "Exception", t)
        }
    }

    companion object
}
