package com.bytedance.minddance.android.service.browser.helper

import android.webkit.WebView

/**
 * Holds one WebView for as long as its owner (the main screen) lives, so the web engine stays
 * loaded and later browser pages start without loading it again.
 */
class DaemonWebViewHelper(val webView: WebView)
