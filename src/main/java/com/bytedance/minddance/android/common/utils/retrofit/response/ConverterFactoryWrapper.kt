package com.bytedance.minddance.android.common.utils.retrofit.response

import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.c.h
import com.bytedance.retrofit2.f
import com.bytedance.retrofit2.s
import java.lang.reflect.Type

/**
 * A converter factory that asks its provider for the real factory on every lookup, so a provider set later
 * still takes effect. With no provider (or no factory) it offers no converter.
 */
object ConverterFactoryWrapper {
    fun wrap(provider: ResponseProvider): f.a = object : f.a() {
        private fun factory(): f.a? = provider.getFactoryProvider()?.getConverterFactory()

        override fun requestBodyConverter(
            type: Type?,
            parameterAnnotations: Array<Annotation>?,
            methodAnnotations: Array<Annotation>?,
            retrofit: s?,
        ): f<*, h>? = factory()?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

        override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: s?): f<g, *>? =
            factory()?.responseBodyConverter(type, annotations, retrofit)
    }
}
