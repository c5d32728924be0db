/*
 * Wraps WebView so that each overridden call runs inside a try block and any exception is dropped.
 * Where a value is needed, a fixed fallback is returned instead: false for navigation checks, null
 * for URLs, 100 for progress and 1 for content height. URLs given to loadUrl and postUrl first go
 * through rewriteUrl, and a null URL is ignored. Every constructor ends in the three-argument one,
 * which uses the system webViewStyle attribute as default style and wraps the context with
 * createCompatContext.
 */
package com.bytedance.minddance.android.service.browser

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ttnet.config.AppConfig

/**
 * This class wraps the normal WebView and ignores exceptions thrown by its calls.
 */
class SSWebView : WebView {

    constructor(context: Context) : this(context, null, webViewStyleRes)

    constructor(context: Context, attrs: AttributeSet) : this(
        context, attrs,
        webViewStyleRes
    )

    /**
     * super receives the context from createCompatContext, so getContext() may differ from the
     * context the caller passed.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        createCompatContext(
            context
        ), attrs, defStyle
    )

    /**
     * Returns url unchanged when context is null or c.a returns false for it. Otherwise the result
     * of the AppConfig call is loaded in its place.
     */
    private fun rewriteUrl(url: String): String {
        return if (context != null && com.ss.android.common.util.c.a(url)) {
            AppConfig.a(context).d(url)
        } else {
            url
        }
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        try {
            super.setNetworkAvailable(networkUp)
        } catch (ignored: Exception) {
        }

    }

    @TargetApi(19)
    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        // A null URL returns silently and never reaches super.
        if (url == null) {
            return
        }
        try {
            super.loadUrl(rewriteUrl(url), additionalHttpHeaders)
        } catch (ignored: Exception) {
        }

    }

    override fun loadUrl(url: String?) {
        if (url == null) {
            return
        }
        try {
            super.loadUrl(rewriteUrl(url))
        } catch (ignored: Exception) {
        }

    }

    override fun postUrl(url: String?, postData: ByteArray?) {
        if (url == null) {
            return
        }
        try {
            super.postUrl(rewriteUrl(url), postData)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Unlike the URL methods, data loads skip rewriteUrl.
     */
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        try {
            super.loadData(data, mimeType, encoding)
        } catch (ignored: Exception) {
        }

    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String?,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        } catch (ignored: Exception) {
        }

    }

    override fun stopLoading() {
        try {
            super.stopLoading()
        } catch (ignored: Exception) {
        }

    }

    override fun reload() {
        try {
            super.reload()
        } catch (ignored: Exception) {
        }

    }

    override fun canGoBack(): Boolean {
        try {
            return super.canGoBack()
        } catch (ignored: Exception) {
        }

        // Reached only when super throws, so a failing check reads as no history.
        return false
    }

    override fun goBack() {
        try {
            super.goBack()
        } catch (ignored: Exception) {
        }

    }

    override fun canGoForward(): Boolean {
        try {
            return super.canGoForward()
        } catch (ignored: Exception) {
        }

        return false
    }

    override fun goForward() {
        try {
            super.goForward()
        } catch (ignored: Exception) {
        }

    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        try {
            return super.canGoBackOrForward(steps)
        } catch (ignored: Exception) {
        }

        return false
    }

    override fun goBackOrForward(steps: Int) {
        try {
            super.goBackOrForward(steps)
        } catch (ignored: Exception) {
        }

    }

    override fun getUrl(): String? {
        try {
            return super.getUrl()
        } catch (ignored: Exception) {
        }

        return null
    }

    override fun getOriginalUrl(): String? {
        try {
            val originalUrl = super.getOriginalUrl()
            if (originalUrl != null && originalUrl.startsWith("data:text/html")) {
                val url = super.getUrl()
                if (url != null && url.startsWith("file://")) {
                    return url

                }
            }
            return originalUrl
        } catch (ignored: Exception) {
        }

        return null
    }

    override fun getProgress(): Int {
        try {
            return super.getProgress()
        } catch (ignored: Exception) {
        }

        // A throwing call reports 100, the finished value of getProgress.
        return 100
    }

    override fun getContentHeight(): Int {
        try {
            return super.getContentHeight()
        } catch (ignored: Exception) {
        }

        // Falls back to 1 rather than 0 when super throws.
        return 1
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        try {
            super.clearCache(includeDiskFiles)
        } catch (ignored: Exception) {
        }

    }

    override fun clearFormData() {
        try {
            super.clearFormData()
        } catch (ignored: Exception) {
        }

    }

    override fun clearHistory() {
        try {
            super.clearHistory()
        } catch (ignored: Exception) {
        }

    }

    override fun setWebViewClient(client: WebViewClient?) {
        try {
            super.setWebViewClient(client)
        } catch (ignored: Exception) {
        }

    }

    override fun setDownloadListener(listener: DownloadListener?) {
        try {
            super.setDownloadListener(listener)
        } catch (ignored: Exception) {
        }

    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        try {
            super.setWebChromeClient(client)
        } catch (ignored: Exception) {
        }

    }

    override fun setBackgroundColor(color: Int) {
        try {
            super.setBackgroundColor(color)
        } catch (ignored: Exception) {
        }

    }

    override fun computeScroll() {
        try {
            super.computeScroll()
        } catch (ignored: Exception) {
        }

    }

    /**
     * Catches Throwable, not just Exception like the other overrides, so errors in touch handling
     * are swallowed too. The event then counts as not consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (ignored: Throwable) {
        }

        return false
    }

    companion object {

        /**
         * Returns the given context unchanged on every API level outside 21 and 22.
         */
        fun createCompatContext(context: Context): Context {
            var context = context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context =
                    context.createConfigurationContext(Configuration()) // API 21 and 22 get a context with a fresh Configuration
            }
            return context
        }

        /**
         * Looked up by name on each access. getIdentifier yields 0 if the attribute is missing,
         * which means no default style attribute.
         */
        val webViewStyleRes: Int
            get() = Resources.getSystem().getIdentifier(
                "webViewStyle", "attr",
                "android"
            )
    }
}
