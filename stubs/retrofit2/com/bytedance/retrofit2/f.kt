// Stand-in for the in-house Retrofit fork (not served): Converter (and its Factory, f.a) under obfuscated names.
package com.bytedance.retrofit2

import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.c.h
import java.io.IOException
import java.lang.reflect.Type

interface f<in F, out T> {
    @Throws(IOException::class)
    fun convert(value: F?): T

    abstract class a {
        open fun requestBodyConverter(
            type: Type?,
            parameterAnnotations: Array<Annotation>?,
            methodAnnotations: Array<Annotation>?,
            retrofit: s?,
        ): f<*, h>? = null

        open fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: s?): f<g, *>? = null
    }
}
