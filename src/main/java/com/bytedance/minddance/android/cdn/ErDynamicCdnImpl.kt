/*
 * Fetches the CDN domain list for a business id and CDN type and hands the response back to the
 * caller as a JSON string. getAndSetCdnList builds the request and subscribes with two consumers.
 * ResponseConsumer serializes a success with GsonUtils2, while ErrorConsumer logs the failure and
 * passes an empty string. Both invoke the same caller callback.
 */
package com.bytedance.minddance.android.cdn

import android.annotation.SuppressLint
import cdn.ApiCdn
import com.bytedance.minddance.android.common.cdn.IErDynamicCdn
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

object ErDynamicCdnImpl: IErDynamicCdn {
    private const val TAG =  "ErDynamicCdnImpl"

    @SuppressLint("CheckResult")
    override fun getAndSetCdnList(bizId: String, cdnType: Int, callback: (String) -> Unit) {
        try {
            val request = ApiCdn.GetGetCdnDomainsRequest()
            request.bizId = bizId
            request.cdnType = cdnType
            // On error the request is resubscribed up to three more times before ErrorConsumer
            // runs. The call itself runs on the io scheduler, and both consumers run on the main
            // scheduler.
            ApiCdn.getCdnDomains(request)
                .retry(3)
                .subscribeOn(PrekScheduler.io())
                .observeOn(PrekScheduler.main())
                .subscribe(ResponseConsumer(callback), ErrorConsumer(callback))
        } catch (e: Exception) {
            // Only synchronous failures while building the request or subscribing land here, and
            // in that case the callback is never invoked.
            MLogger.logWarningWithThrowable(TAG, "failed", RuntimeException(e))
        }
    }


    class ResponseConsumer<T>(val callback: (String) -> Unit) : Consumer<T> {
        override fun accept(t: T) {
            handleResponse(t as ApiCdn.GetGetCdnDomainsResponse)
        }

        fun handleResponse(response: ApiCdn.GetGetCdnDomainsResponse) {
            val res = GsonUtils2.toJson(response)
            MLogger.logDebug(TAG, "网络请求的res : $res ")
            callback(res)
        }
    }

    class ErrorConsumer<T>(val callback: (String) -> Unit) : Consumer<T> {
        override fun accept(t: T) {
            handleError(t as Throwable)
        }

        fun handleError(e: Throwable) {
            MLogger.logWarningWithThrowable(TAG, "failed", RuntimeException(e))
            // Failure reaches the callback as an empty string instead of JSON, so callers tell the
            // two outcomes apart by content.
            callback.invoke("")
        }
    }

    @ServiceImplFactory
    @JvmStatic
    fun getInst(): ErDynamicCdnImpl  {
        return this
    }
}
