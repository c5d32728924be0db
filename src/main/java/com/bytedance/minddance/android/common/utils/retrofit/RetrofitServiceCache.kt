/*
 * Builds service instances for a base URL, sharing one client per base URL and format in an
 * LruCache of up to 10 entries. createService wraps defaultFactoryProvider in a
 * RetrofitConverterFactory. createRetrofit returns the cached client for the key, or builds one
 * with RetrofitUtils.createSsRetrofit and stores it. createServiceImpl then asks that client for
 * the service class. All three methods are @Synchronized on the object, so concurrent calls cannot
 * build the same key twice.
 */
package com.bytedance.minddance.android.common.utils.retrofit

import android.util.LruCache
import com.bytedance.minddance.android.common.utils.retrofit.response.ConverterFactoryProvider
import com.bytedance.retrofit2.f
import com.bytedance.retrofit2.intercept.a
import com.bytedance.retrofit2.rxjava2.adapter.g
import com.bytedance.retrofit2.s
import com.bytedance.ttnet.utils.RetrofitUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RetrofitServiceCache {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val TAG = "RxRetrofitsUtils"

    private var defaultFactoryProvider: ConverterFactoryProvider? = null

    /**
     * Keys come from buildCacheKey; beyond 10 entries the least recently used client is evicted
     * and is rebuilt on its next request.
     */
    private val serviceCache = LruCache<String, s>(10)

    private fun buildCacheKey(baseUrl: String, useJson: Boolean): String {
        val proxyResult = PatchProxy.proxy(arrayOf(baseUrl, useJson), this, changeQuickRedirect, false, 1588)
        if (proxyResult.isSupported) {
            return (proxyResult.result as String)
        }
        // With baseUrl "api/", useJson true gives "api/json" and false gives "api/pb", so the two
        // formats for one URL are cached separately.
        return StringBuilder()
            .append(baseUrl)
            .append(if (useJson) "json" else "pb")
            .toString()
    }

    /**
     * 创建 service 客户端
     *
     * @param baseUrl        基础链接
     * @param serviceClass   某个 service 类
     * @param useJson        是否使用 json 格式解析
     * @param interceptors   拦截器列表
     */
    @Synchronized
    fun <S> createService(
        baseUrl: String,
        serviceClass: Class<S>,
        useJson: Boolean = true,
        interceptors: List<a> = ArrayList()
    ): S {
        val proxyResult = PatchProxy.proxy(
            arrayOf(baseUrl, serviceClass, useJson, interceptors),
            this,
            changeQuickRedirect,
            false,
            1590
        )
        if (proxyResult.isSupported) {
            return (proxyResult.result as S)
        }
        // The converter factory and interceptors are used only when the key misses the cache; a
        // later call with different interceptors for a cached key gets the client built with the
        // first ones.
        return createServiceImpl(
            createRetrofit(
                baseUrl, useJson,
                RetrofitConverterFactory(useJson, defaultFactoryProvider),
                interceptors
            ), serviceClass
        )
    }

    /**
     * 创建 retrofit 客户端
     *
     * @param baseUrl          基础链接
     * @param converterFactory converter 工厂
     */
    @Synchronized
    private fun createRetrofit(
        baseUrl: String,
        useJson: Boolean,
        converterFactory: f.a,
        interceptors: List<a>

    ): s {
        val proxyResult = PatchProxy.proxy(
            arrayOf(baseUrl, useJson, converterFactory, interceptors),
            this,
            changeQuickRedirect,
            false,
            1592
        )
        if (proxyResult.isSupported) {
            return (proxyResult.result as s)
        }
        // An empty baseUrl is rejected before any cache lookup.
        if (baseUrl.isEmpty()) {
            throw IllegalArgumentException("baseUrl $baseUrl is empty")
        }
        val key = buildCacheKey(baseUrl, useJson)
        val retrofitMayNull = serviceCache.get(key)
        if (retrofitMayNull != null) return retrofitMayNull

        val result = RetrofitUtils.createSsRetrofit(
            baseUrl,
            interceptors,
            converterFactory,
            g.a()
        )

        serviceCache.put(key, result)
        return result
    }

    /**
     * 获取 service 客户端
     *
     * @param retrofit     retrofit
     * @param serviceClass 某个 service 类
     * @return service 实例
     */
    @Synchronized
    private fun <S> createServiceImpl(
        retrofit: s,
        serviceClass: Class<S>
    ): S {
        val proxyResult = PatchProxy.proxy(
            arrayOf(retrofit, serviceClass),
            this,
            changeQuickRedirect,
            false,
            1594
        )
        if (proxyResult.isSupported) {
            return (proxyResult.result as S)
        }
        return retrofit.a<S>(serviceClass)
    }

}
