/*
 * Rewrites requests passed to the BaseSsInterceptor hook. It strips the mac_address and openudid
 * query parameters from the URL. When BOE was enabled at construction and the debug_boe_header
 * setting is non-empty, it also adds an entry named by AppUrls.persistDyecpHeaderName. Unlike
 * NetworkInterceptor, it adds no x-use-boe entry and makes no preload-host exception; a null
 * request returns null.
 */
package com.bytedance.minddance.android.common.network

import android.net.Uri
import android.text.TextUtils
import com.bytedance.frameworks.baselib.network.http.retrofit.BaseSsInterceptor
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.retrofit2.b.b
import com.bytedance.retrofit2.b.c

class SpecialParamInterceptor : BaseSsInterceptor() {
    private val boeEnabled: Boolean = DebugUtils.isBoeEnabled()
    private var boeHeader: String? = null

    /**
     * Exact, case-sensitive names dropped by removeSpecialParams.
     */
    private val ignoredParams: Set<String> = HashSet(
        listOf(
            "mac_address",
            "openudid",
        )
    )

    override fun intercept(request: c?): c? {
        if (request != null) {
            if (boeEnabled) {
                // Read per request; an empty value skips the added entry below.
                boeHeader = CommonAppSettingHelper.getInstance().getString("debug_boe_header", "")
            }
            val orginUrl = request.b()
            val newUrl = removeSpecialParams(orginUrl)
            MLogger.logDebug(
                "MindDanceInterceptor",
                "after removeSpecialParam  url $newUrl"
            )
            MLogger.logDebug(
                "MindDanceInterceptor",
                "intercept request:" + request.b() + " isBoe:" + boeEnabled
                        + " boeHeader:" + boeHeader
            )
            val newHeader = request.c()
            val newHeaders = ArrayList(newHeader)
            if (boeEnabled && !TextUtils.isEmpty(boeHeader)) {
                newHeaders.add(
                    b(
                        AppUrls.persistDyecpHeaderName,
                        boeHeader
                    )
                )
            }
            // The rebuilt request carries the filtered URL even when nothing was added to the
            // list.
            val newRequest: c = request.j().a(newHeaders).a(newUrl).a()
            MLogger.logDebug(
                "MindDanceInterceptor",
                "intercept request:" + request.b() + " isBoe:" + boeEnabled
                        + " boeHeader:" + boeHeader
            )
            return newRequest
        }
        return null
    }

    private fun removeSpecialParams(url: String): String {
        MLogger.logDebug(
            "MindDanceInterceptor",
            "before removeSpecialParam  url $url"
        )
        val uri = Uri.parse(url)
        val queryNames = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        for (name in queryNames) {
            if (!ignoredParams.contains(name)) {
                // getQueryParameter returns only the first value, so a name repeated in the query
                // keeps a single occurrence.
                builder.appendQueryParameter(name, uri.getQueryParameter(name))
            }
        }
        return builder.build().toString()
    }

    companion object
}
