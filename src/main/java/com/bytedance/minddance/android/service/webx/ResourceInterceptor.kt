/*
 * Registers a shouldInterceptRequest listener on a web view container's extendable client that
 * serves requests through OfflineCacheInterceptor, deferring to the inherited handling when that
 * returns null. The layout mirrors OfflineWebxExtension: the extension adds InterceptHelper to the
 * client, the helper registers InterceptListener, and both request overloads reduce to the URL
 * variant.
 */
package com.bytedance.minddance.android.service.webx

import android.content.Context
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bytedance.minddance.android.service.browser.offline.OfflineCacheInterceptor
import com.bytedance.webx.a_2
import com.bytedance.webx.core.webview.WebViewContainer

class ResourceInterceptor(): a_2<WebViewContainer>(), com.bytedance.webx.e.a {

    /**
     * Read only once, when InterceptHelper is built in a(builder). It must be set before then;
     * later changes never reach OfflineCacheInterceptor.
     */
    var context: Context ?= null

    override fun a(builder: a_2.a?) {
        val container = d()
        val helper = InterceptHelper(this)
        builder!!.a(container.extendableWebViewClient, helper)
    }

    class InterceptHelper(private val resourceInterceptor: ResourceInterceptor): a_2<Any>() {
        /**
         * Created with the helper, so one OfflineCacheInterceptor serves every request on this
         * client.
         */
        val browserHelper = OfflineCacheInterceptor(resourceInterceptor.context)
        private val interceptListener: com.bytedance.webx.core.webview.a.b.a = InterceptListener(this)
        override fun a(createHelper: a_2.a) {
            a("shouldInterceptRequest", interceptListener, 7000)
        }

        private class InterceptListener(private val helper: InterceptHelper): com.bytedance.webx.core.webview.a.b.a() {
            override fun a(): a_2<*> {
                return helper
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun a(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return a(view, request?.url?.toString())
            }

            override fun a(view: WebView?, url: String?): WebResourceResponse? {
                // A null url, or a null result from interceptRequest, returns through super.a
                // instead.
                val resourceResponse: WebResourceResponse? = (if (url != null) {
                    helper.browserHelper.interceptRequest(url)
                } else {
                    null
                }) ?: return super.a(view, url)
                return resourceResponse
            }

        }
    }

}
