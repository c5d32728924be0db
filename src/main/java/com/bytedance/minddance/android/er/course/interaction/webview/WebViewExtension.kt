/*
 * Answers web view requests whose URL contains "obj/edux-data" with JSON text read locally through
 * LegoResourceFetcher, and hands every other request to the inherited handler. The outer class
 * attaches LocalDataInterceptor to the container's web view client. LocalDataInterceptor registers
 * its interceptor under "shouldInterceptRequest". Both callback forms funnel into the URL
 * overload.
 */
package com.bytedance.minddance.android.er.course.interaction.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.resourcemanager.LegoResourceFetcher
import com.bytedance.minddance.android.service.browser.offline.OfflineCacheInterceptor
import com.bytedance.webx.a_2
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.e

class WebViewExtension : a_2<WebViewContainer>(), e.a {

    override fun a(helper: a_2.a?) {
        helper!!.a(d().extendableWebViewClient, LocalDataInterceptor())
    }


    inner class LocalDataInterceptor : a_2<Any>() {

        private val interceptor = object : com.bytedance.webx.core.webview.a.b.a() {
            override fun a(): a_2<*> {
                return this@LocalDataInterceptor
            }

            @RequiresApi(21)
            override fun a(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // A null request becomes a null URL, which skips local lookup.
                return a(view, request?.url?.toString())
            }

            override fun a(view: WebView?, url: String?): WebResourceResponse? {
                var response: WebResourceResponse? = null
                if (url != null) {
                    if (url.contains("obj/edux-data")) {
                        // Exactly two pieces are required. For example, ".../obj/edux-data/a.json"
                        // gives the path "edux-data/a.json", while a URL with a second "obj/"
                        // splits into three pieces and is not served locally.
                        val list = url.split("obj/")
                        if (list.size == 2) {
                            val path = list[1]
                            val data = LegoResourceFetcher.fetchLogoDataLocal(path)
                            MLogger.logDebug("WebViewExtView", "load $url data ==null ${data == null}")
                            // The debug line records whether local data was found, and the JSON
                            // response is returned either way.
                            return OfflineCacheInterceptor.createTextResponse("application/json", "utf-8", data)
                        }

                    }
                }
                val pull = response
                // Reached for URLs without the marker, or for URLs that do not split into exactly
                // two pieces.
                return super.a(view, url)
            }
        }
        override fun a(helper: a_2.a) {
            a("shouldInterceptRequest", interceptor as com.bytedance.webx.event.a, 7000)
        }
    }
}
