package com.bytedance.minddance.android.er.course.interaction.util

import android.webkit.WebView

/**
 * Tells a lesson page about native events through window.appBridge. Calls made before the page
 * reports its bridge ready (onWebviewBridgeReady) wait and go out in order once it does.
 */
class JsBridge(private val webView: WebView?) {

    private val pending = mutableListOf<String>()

    var isReady = false
        @JvmName("markReady") set(value) {
            field = value
            if (value) {
                pending.forEach { evaluate(it) }
                pending.clear()
            }
        }

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    fun notifyPageVisible() = call("onPageVisible")

    fun notifyPageInvisible() = call("onPageInvisible")

    fun notifyAnimationFinished() = call("onAnimationFinished")

    private fun call(method: String) {
        val js = "window.appBridge&&typeof window.appBridge.$method==='function'&&window.appBridge.$method()"
        if (isReady) evaluate(js) else pending.add(js)
    }

    private fun evaluate(js: String) {
        webView?.post { webView.evaluateJavascript(js, null) }
    }
}
