// Stand-in for the JS bridge SDK: sends a registered native event to a page.
package com.bytedance.sdk.bridge.js.spec

import android.webkit.WebView
import com.bytedance.sdk.bridge.js.JsBridgeManager
import org.json.JSONObject

class JsbridgeEventHelper {
    companion object a {
        fun a(event: String, params: JSONObject?, webView: WebView?): Boolean = JsBridgeManager.sendEvent(event, params, webView)

        fun sendEvent(event: String, params: JSONObject?, webView: WebView?): Boolean = a(event, params, webView)
    }
}
