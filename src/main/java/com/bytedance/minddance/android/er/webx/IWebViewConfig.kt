/*
 * Service contract for applying shared setup to a given WebView.
 */
package com.bytedance.minddance.android.er.webx

import android.webkit.WebView

import com.bytedance.news.common.service.manager.IService

interface IWebViewConfig : IService {
    fun configWebView(ssWebView: WebView)
}
