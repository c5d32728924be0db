package com.bytedance.minddance.android.service.browser.helper

import android.webkit.WebView

/** Follows the page's host: its WebView runs timers and media only while the host is resumed. */
object WebViewLifecycleHelper {

    fun resumeWebView(webView: WebView?) {
        webView ?: return
        webView.onResume()
        webView.resumeTimers()
    }

    fun pauseWebView(webView: WebView?) {
        webView ?: return
        webView.onPause()
        webView.pauseTimers()
    }
}
