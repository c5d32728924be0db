/*
 * Hooks loadUrl and postUrl on a web view container so that each URL passed to them goes through
 * rewriteUrl before the inherited call continues. The URL is rewritten only when the extension's
 * c() is non-null and util c.a returns true for it; otherwise it passes through unchanged.
 */
package com.bytedance.minddance.android.service.webx

import com.bytedance.ttnet.config.AppConfig
import com.bytedance.webx.a_2
import com.bytedance.webx.core.webview.WebViewContainer
import com.dallaren.android.appcontext.AppConfigDelegate

class UrlRewriter: a_2<WebViewContainer>(), com.bytedance.webx.e.a {

    /**
     * One listener instance serves both hooks.
     */
    private val urlListener: WebViewContainer.a = UrlRewriteListener(this)

    override fun a(builder: a_2.a?) {
        a("loadUrl", urlListener)
        a("postUrl", urlListener)
    }
    private class UrlRewriteListener(private val rewriter: UrlRewriter): WebViewContainer.a() {

        override fun a(): a_2<*> {
            return rewriter
        }

        override fun a(url: String?) {
            super.a(rewriteUrl(url))
        }

        override fun a(url: String?, postData: ByteArray?) {
            // postData is forwarded untouched; only the URL may change.
            super.a(rewriteUrl(url), postData)
        }

        private fun rewriteUrl(url: String?): String? {
            return when {
                rewriter.c() != null && com.ss.android.common.util.c.a(url) -> {
                    AppConfigDelegate.getContext().let {
                        // The replacement URL comes from AppConfig for the app context, not from
                        // the container.
                        AppConfig.a(it).d(url)
                    }
                }
                else -> url
            }
        }
    }


}
