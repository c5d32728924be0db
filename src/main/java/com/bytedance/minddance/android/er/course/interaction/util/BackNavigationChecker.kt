package com.bytedance.minddance.android.er.course.interaction.util

import android.webkit.WebView

/** Back inside a lesson page: the page's own history first, the screen's back only after it. */
object BackNavigationChecker {

    @JvmStatic
    fun checkCanGoBack(webView: WebView?, onCannotGoBack: () -> Unit) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            onCannotGoBack()
        }
    }
}
