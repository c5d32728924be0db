/*
 * Converts a response body with one of two converters and passes the result through
 * RpcResultChecker.consume before returning it. convertBody uses gsonResponseConverter when
 * isJsonRequest finds a JSON MIME type or forceGson is true. Otherwise it uses fallbackConverter
 * and yields null when that converter is absent. RetrofitConverterFactory.responseBodyConverter
 * builds one instance per requested type.
 */
package com.bytedance.minddance.android.common.utils.retrofit

import com.bytedance.minddance.android.common.RpcResultChecker
import com.bytedance.retrofit2.c.g
import com.bytedance.retrofit2.f
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 自动推测消息类型进行 Json 解析或使用降级的 [f] 解析数据
 *
 */
class JsonOrFallbackConverter<out T>(clazz: Class<T>, private val gsonResponseConverter: f<g, *>,
                                     private val fallbackConverter: f<g, *>?, private val forceGson:Boolean?) : f<g, T?> {

    override fun convert(value: g?): T? {
        return convertBody(value)
    }

    @SuppressWarnings("unchecked")
    fun convertBody(body: g?): T? {
        val proxyResult = PatchProxy.proxy(arrayOf(body), this, changeQuickRedirect, false, 1586)
        if (proxyResult.isSupported) {
            return (proxyResult.result as T?)
        }
        // A null forceGson counts as false.
        val rpcResultMaybe = if (isJsonRequest(body) || forceGson == true) {
            gsonResponseConverter.convert(body)
        } else {
            fallbackConverter?.convert(body)
        }
        // A null result, including one caused by a missing fallbackConverter, still goes through
        // RpcResultChecker.consume.
        RpcResultChecker.consume(rpcResultMaybe)
        return rpcResultMaybe as T?
    }

    private fun isJsonRequest(body: g?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(body), this, changeQuickRedirect, false, 1587)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Boolean)
        }
        if (body == null) return false
        var contentType = body.mimeType()
        if (contentType != null) {
            // Parameters after ';' are dropped: "application/json; charset=utf-8" matches, while
            // "text/plain" or a null MIME type does not. A ';' at index 0 keeps the whole string,
            // and the comparison is case-sensitive.
            val separatorIdx = contentType.indexOf(";")
            if (separatorIdx > 0) {
                contentType = contentType.substring(0, separatorIdx)
            }
            return "application/json" == contentType.trim()
        }
        return false
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
