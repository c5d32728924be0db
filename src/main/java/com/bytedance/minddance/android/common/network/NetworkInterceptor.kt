/*
 * Rewrites each outgoing request before it proceeds down the chain, and passes finished RPC
 * results to RpcResultChecker. intercept adds verification parameters to the URL through
 * NetworkParams. When BOE is on, it also adds an x-use-boe entry, plus an optional entry whose
 * value comes from the debug_boe_header setting, skipping preload-host URLs. boeHeader is shared
 * instance state, refreshed on each intercept call only if BOE was enabled at construction.
 */
package com.bytedance.minddance.android.common.network

import android.text.TextUtils
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.minddance.android.common.RpcResultChecker
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.b.b
import com.bytedance.retrofit2.b.c
import com.bytedance.retrofit2.intercept.a
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.l
import com.bytedance.rpc.transport.g
import com.bytedance.rpc.transport.j
import com.bytedance.rpc.transport.k
import java.lang.reflect.Method

class NetworkInterceptor : a, com.bytedance.rpc.a.b, k {
    /**
     * Captured once at construction and only gates refreshing boeHeader; the branch below re-reads
     * DebugUtils.isBoeEnabled() on every call.
     */
    private val boeEnabled: Boolean = DebugUtils.isBoeEnabled()
    private var boeHeader: String? = null
    override fun intercept(chain: a.a): SsResponse<*> {
        var request: c = chain.request()
        if (boeEnabled) {
            // Re-read per request so a changed setting applies without rebuilding the interceptor;
            // an empty value means no extra entry is added.
            boeHeader = CommonAppSettingHelper.getInstance().getString("debug_boe_header", "")
        }
        try {
            val newUrl = NetworkParams.tryAddRequestVertifyParams(
                request.b(),
                request.g(),
                request.d()
            )
            // Copied so the rebuilt request gets its own list.
            val newHeaders = ArrayList(request.c())
            if (DebugUtils.isBoeEnabled()) {
                // Preload host requests keep their original routing
                if (!isPreloadHost(request.b())) {
                    // Added for every non-preload URL while BOE is on, even when boeHeader is
                    // empty.
                    newHeaders.add(b("x-use-boe", "1"))
                    if (!TextUtils.isEmpty(boeHeader)) {
                        newHeaders.add(
                            b(
                                AppUrls.persistDyecpHeaderName,
                                boeHeader
                            )
                        )
                    }
                }
            }
            // Swaps in both the list and the new URL; if anything above throws, request still
            // holds the original and is sent unchanged.
            request = request.j().a(newHeaders).a(newUrl).a()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return chain.proceed(request)
    }

    /**
     * Lets every call continue, whatever its arguments.
     */
    override fun a(
        serviceClass: Class<*>,
        method: Method,
        parameters: Array<Any?>,
        modifier: l,
        operationType: String
    ): Boolean {
        return true
    }

    /**
     * Also returns true unconditionally.
     */
    override fun a(
        serviceClass: Class<*>,
        method: Method,
        result: Any,
        resultReset: ThreadLocal<*>,
        headers: Map<String, String>,
        operationType: String
    ): Boolean {
        return true
    }

    override fun a(serviceClass: Class<*>, method: Method, error: RpcException, operationType: String) {}
    override fun a(result: j, request: g) {
        // Results where a() is null never reach RpcResultChecker.
        if (result.a() == null) return
        buildHeaders(result.b())
        RpcResultChecker
            .checkRequestResult(request, result)
    }

    /**
     * A null map gives an empty list; otherwise there is one element per entry, in the map's
     * iteration order.
     */
    private fun buildHeaders(extraHeader: Map<String, String>?): List<b> {
        val newHeaders: MutableList<b> = ArrayList()
        if (extraHeader != null) {
            for ((key, value) in extraHeader) {
                newHeaders.add(b(key, value))
            }
        }
        return newHeaders
    }

    private fun isPreloadHost(url: String): Boolean {
        MLogger.logDebug("WebPreload_fitter", "fitterH5Host $url")
        return !TextUtils.isEmpty(url)
                && url.contains("h5-cache-host.example")
    }

    companion object
}
