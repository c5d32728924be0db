/*
 * Browser event callback in which only onPageLoaded is required; the other handlers default to
 * no-ops.
 */
package com.bytedance.minddance.android.service

import android.view.View
import android.webkit.WebView

interface BrowserCallback {
    fun onViewClick(view: View?) {}

    fun onPageLoaded(webView: WebView?, url: String?)

    fun onClose() {}

    fun onRefresh() {}
}
