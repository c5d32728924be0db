/*
 * Fetches a video module for a resource key from three places in turn: a small in-memory LRU
 * cache, then a persistent string cache, then the network. The network path tries up to four URLs
 * and runs on an io scheduler. Results are delivered on the main scheduler. Raw JSON is parsed
 * into the first module whose type is "video", with its bindings sorted by start time. The raw
 * body enters each cache only after it parses to a module.
 */
package com.bytedance.minddance.android.resourcemanager

import android.text.TextUtils
import android.util.LruCache
import com.bytedance.minddance.android.common.serialize.JsonUtils
import com.bytedance.minddance.android.er.platform.api.ErNetHelperDelegate
import com.bytedance.minddance.android.er.platform.api.IErLegoResFetcher
import com.bytedance.minddance.android.model.ModuleSummary
import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.retrofit2.x
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.network.UrlConverter
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import okio.Okio

object LegoResourceFetcher : IErLegoResFetcher {

    const val TAG = "LegoResourceFetcher"

    /**
     * Holds raw JSON strings, not parsed modules, so each hit is parsed again; at most three keys
     * are kept and the least recently used is evicted.
     */
    private val legoResCache: LruCache<String, String> = LruCache(3)

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): LegoResourceFetcher {
        return LegoResourceFetcher
    }

    override fun fetchByResourceKey(
        resourceKey: String,
        onFetchDataSucceed: ((VideoModule) -> Unit),
        onFetchDataError: ((String) -> Unit)
    ): Disposable {
        // 1.本地是否有内存缓存
        val cachedLegoData = legoResCache[resourceKey]
        // An empty cached string, or one that fails to parse, falls through to the persistent and
        // network path rather than reporting an error.
        if (!TextUtils.isEmpty(cachedLegoData)) {
            val parseLegoData = parseLegoData(cachedLegoData!!)
            if (parseLegoData != null) {
                // A memory hit still goes through an Observable, so the callback reaches the main
                // scheduler the same way a network result does.
                return getSimpleDisposable(parseLegoData, onFetchDataSucceed, onFetchDataError)
            }
        }
        // 2.本地缓存 + 网络
        return fetchLogoDataActually(resourceKey, { data ->
            val legoData = parseLegoData(data)
            // The raw string goes into memory only after it parses to a video module.
            if (legoData != null) {
                // 存进去
                legoResCache.put(resourceKey, data)
                onFetchDataSucceed.invoke(legoData)
            } else {
                onFetchDataError.invoke("parseLegoData is null")
            }
        }, { onFetchDataError(it ?: "") })
    }

    /**
     * Neither value is parsed, and a persistent hit is not copied into the memory cache.
     */
    override fun fetchLogoDataLocal(resourceKey: String): String? {
        return legoResCache[resourceKey] ?: CacheHolder.cache.getString(resourceKey)
    }

    override fun fetchLogoDataActually(
        resourceKey: String,
        onFetchDataSucceed: ((String) -> Unit),
        onFetchDataError: ((String?) -> Unit)
    ): Disposable {
        // The body blocks on network calls, which is why it subscribes on the io scheduler below.
        return Observable.create<String> { emitter ->
            if (TextUtils.isEmpty(resourceKey)) {
                emitter.onError(RuntimeException("resourceKey is empty"))
                return@create
            }
            // 本地是否有缓存
            CacheHolder.cache.getString(resourceKey)?.let { cache ->
                if (AppConfigDelegate.isDebug()) {
                    LogDelegator.d(TAG, "resourceKey $resourceKey has cache")
                }
                emitter.onNext(cache)
                return@create
            }
            // 缓存没有，去网络获取数据
            var deliveryUrl = UrlConverter.fetchWholeUrlForObj(resourceKey)
            var sSResponse: x<String>? = null
            // 失败时依次换下一个地址重试，最多请求 4 次
            for (i in 0..3) {
                if (i > 0) {
                    deliveryUrl = UrlConverter.fetchNextUrlForObj(resourceKey, deliveryUrl)
                }
                sSResponse = ErNetHelperDelegate.get(
                    deliveryUrl,
                    false,
                    1048576,
                    null
                )
                LogDelegator.d(
                    "testCDN",
                    "lego: $deliveryUrl, netcode : ${sSResponse?.b()} netresponse : $sSResponse"
                )

                if (sSResponse != null && sSResponse.d()) {
                    break
                }
            }
            // This check is repeated because the loop also ends after the fourth attempt fails,
            // which leaves the last response or null.
            if (sSResponse != null && sSResponse.d()) {
                val body = sSResponse.e()
                // This parse only validates the body; the module is discarded, and the caller
                // parses the same string again.
                if (body != null && parseLegoData(body) != null) {
                    //存储放到emitter.onNext方法之前
                    CacheHolder.cache.putString(resourceKey, body)    //把body当作缓存
                    emitter.onNext(body)
                } else {
                    emitter.onError(RuntimeException("json parse failed or no video module"))
                }
            } else {
                // The error message is the response body read as UTF-8 when one exists. Otherwise
                // it is "response is null", even if a response arrived but had no body.
                val errMsg = if (sSResponse != null) {
                    sSResponse.f()?.`in`()?.let { it ->
                        Okio.buffer(Okio.source(it)).use { source -> source.readUtf8() }
                    } ?: "response is null"
                } else
                    "response is null"
                emitter.onError(RuntimeException(errMsg))
            }
        }.subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe({
                // Both callbacks run on the main scheduler, and the returned Disposable lets the
                // caller cancel delivery.
                onFetchDataSucceed.invoke(it)
            }, {
                onFetchDataError.invoke(it.message)
            })
    }

    private fun getSimpleDisposable(
        videoModule: VideoModule,
        onFetchDataSucceed: ((VideoModule) -> Unit),
        onFetchDataError: ((String) -> Unit)
    ): Disposable {
        // Emits the already parsed module once and never calls onComplete.
        return Observable.create<VideoModule> { emitter ->
            emitter.onNext(videoModule)
        }.subscribeOn(PrekScheduler.computation())
            .observeOn(PrekScheduler.main())
            .subscribe({
                onFetchDataSucceed.invoke(it)
            }, {
                onFetchDataError.invoke(it.message ?: "")
            })
    }

    /**
     * 取出类型为 video 的模块，并按开始时间对其 bindings 排序
     */
    private fun parseLegoData(rawData: String): VideoModule? {
        //mainModule 是VideoModule
        val moduleSummary = try {
            JsonUtils.getGson().fromJson(rawData, ModuleSummary::class.java)
        } catch (e: Exception) {
            LogDelegator.e("GSON", e, "json error")

            // Debug builds rethrow the Gson failure to the caller. Release builds log it and
            // return null, which callers treat as "no module".
            if (AppConfigDelegate.isDebug()) {
                throw e
            } else {
                null
            }
        }
        // Matching ignores case, so for module types ["audio", "Video"] the second is chosen, and
        // only the first match is used. A null bindings list stays null.
        return moduleSummary?.modules?.find {
            "video".equals(it.moduleType, true)
        }?.apply {
            bindings = bindings?.sortedWith(ItemOrderComparator)
        }
    }
}
