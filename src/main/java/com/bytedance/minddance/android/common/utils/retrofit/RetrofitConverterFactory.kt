/*
 * Supplies request and response converters for the clients built in RetrofitServiceCache. When
 * useGson is set, request bodies go to a GsonConverterFactory that is created on first use.
 * Otherwise they go to a factory from ConverterFactoryWrapper.wrap around customFactory. Response
 * bodies always get a JsonOrFallbackConverter holding both the Gson converter and the wrapped
 * factory's converter, with useGson as forceGson, so a JSON response is parsed by Gson even when
 * useGson is false.
 */
package com.bytedance.minddance.android.common.utils.retrofit

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.minddance.android.common.utils.retrofit.response.ConverterFactoryProvider
import com.bytedance.minddance.android.common.utils.retrofit.response.ConverterFactoryWrapper
import com.bytedance.minddance.android.common.utils.retrofit.response.ResponseProvider
import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.c.h
import com.bytedance.retrofit2.f
import com.bytedance.retrofit2.s
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/***
 * 通用的 ConverterFactory
 */
class RetrofitConverterFactory(
    private val useGson: Boolean,
    private val customFactory: ConverterFactoryProvider?,
) : f.a() {
    /**
     * lazy defers GsonConverterFactory.create until getGsonFactory first needs it, and Kotlin's
     * default lazy creates it once even under concurrent access.
     */
    private val gsonFactory = lazy { GsonConverterFactory.create() }

    /**
     * customFactory is handed over through a ResponseProvider whose getFactoryProvider returns it,
     * null included.
     */
    private val providedFactory = ConverterFactoryWrapper.wrap(object : ResponseProvider {
        override fun getFactoryProvider(): ConverterFactoryProvider? = customFactory
    })

    private fun getGsonFactory(): GsonConverterFactory {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1581)
        return if (proxyResult.isSupported) {
            (proxyResult.result as GsonConverterFactory)
        } else gsonFactory.value
    }

    @Suppress("UNCHECKED_CAST")
    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: s?,
    ): f<*, h>? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(type, parameterAnnotations, methodAnnotations, retrofit),
            this,
            changeQuickRedirect,
            false,
            1582
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as f<*, h>?
        }
        // RetrofitServiceCache passes useJson here, so a service created with useJson false sends
        // request bodies through the wrapped custom factory.
        return if (useGson) {
            getGsonFactory().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        } else {
            providedFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: s?): f<g, *> {
        val proxyResult = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 1583)
        if (proxyResult.isSupported) {
            return proxyResult.result as f<g, *>
        }
        // A parameterized type such as List<Foo> is reduced to its raw class.
        val clazz = (if (type is ParameterizedType) type.rawType else type) as Class<Any>
        // Both converters are built on every call, even though each body uses only one, because
        // JsonOrFallbackConverter chooses per body from its MIME type.
        val providedConverter = providedFactory.responseBodyConverter(type, annotations, retrofit)
        val gsonConverter = getGsonFactory().responseBodyConverter(type, annotations, retrofit)
        return JsonOrFallbackConverter(clazz, gsonConverter, providedConverter, useGson)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
