/*
 * Adds an interceptor to a web view container's extendable client that answers resource requests
 * from the offline cache named "interactive", deferring to the inherited listener handling when
 * there is no answer. The extension registers OfflineInterceptor on the client. The interceptor
 * registers OfflineListener for shouldInterceptRequest, and both request overloads reduce to the
 * URL variant.
 */
package com.bytedance.minddance.android.service.webx

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bytedance.minddance.android.service.browser.offline.OfflinePreloadManager
import com.bytedance.webx.a_2
import com.bytedance.webx.core.webview.WebViewContainer
import com.dallaren.android.log.LogDelegator

class OfflineWebxExtension(): a_2<WebViewContainer>(), com.bytedance.webx.e.a {

    override fun a(builder: a_2.a?) {
        val container = d()
        val helper = OfflineInterceptor()
        builder!!.a(container.extendableWebViewClient, helper)
    }

    class OfflineInterceptor(): a_2<Any>() {
        /**
         * Resolved once, on first use. If the manager or the cache is null, every request falls
         * through to the inherited handling.
         */
        private val offlineLazy: com.bytedance.ies.weboffline.a? by lazy {
            OfflinePreloadManager.get()?.getOfflineCache("interactive")
        }

        val webOffline get() = offlineLazy

        private val offlineListener: com.bytedance.webx.core.webview.a.b.a = OfflineListener(this)
        override fun a(createHelper: a_2.a) {
            // The value 7000 is passed along with the event name as given; ResourceInterceptor
            // registers with the same value.
            a("shouldInterceptRequest", offlineListener, 7000)
        }

        private class OfflineListener(private val offline: OfflineInterceptor): com.bytedance.webx.core.webview.a.b.a() {
            override fun a(): a_2<*> {
                return offline
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun a(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return a(view, request?.url?.toString())
            }

            override fun a(view: WebView?, url: String?): WebResourceResponse? {
                var resourceResponse: WebResourceResponse? = null
                try {
                    resourceResponse = url?.let {
                        offline.webOffline?.b(it)
                    }
                }catch (ee:Exception){
                    LogDelegator.d("offline","正则匹配错误....")
                }
                LogDelegator.d("offline","url=$url,resourceResponse=$resourceResponse")

                // A null result, whether from a miss, an exception or a null url, hands the
                // request to super.a.
                return resourceResponse ?: return super.a(view, url)

            }
        }

    }

    companion object
}
