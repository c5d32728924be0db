/*
 * Resolves the WebView config service once, on first use, and returns that cached, possibly null,
 * result.
 */
package com.bytedance.minddance.android.er.webx

import com.bytedance.news.common.service.manager.ktx.ServiceLocator

object WebViewConfigProvider {
    private val webViewConfig = ServiceLocator.getService(IWebViewConfig::class)

    fun getWebViewConfig(): IWebViewConfig? {
        return webViewConfig
    }
}
