/*
 * Attaching registers the event name app.onPageUpdate with the access string public through
 * com.bytedance.sdk.bridge.e.a.a, then links this bridge to the WebView with b_2.a.a; detaching
 * calls b_2.a.b. A null WebView skips the link step, but attaching still registers the name.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.webkit.WebView
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.js.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 面向 JS 的轻量 JSB：
 * - 注册 app.onPageUpdate（public），并挂载到 WebView / 从 WebView 卸载；
 */
class EvaluationJsBridge : a_2() {

    fun attachToWebView(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 10140).isSupported) {
            return
        }

        MLogger.logDebug("Evaluation_Js", "registerEvent")
        // This runs on every attach, so repeated attaches register the name again.
        com.bytedance.sdk.bridge.e.a.a("app.onPageUpdate", "public")
        webView?.let { b_2.a.a(this, it) }
    }

    fun detachFromWebView(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 10141).isSupported) {
            return
        }

        webView?.let { b_2.a.b(this, it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
