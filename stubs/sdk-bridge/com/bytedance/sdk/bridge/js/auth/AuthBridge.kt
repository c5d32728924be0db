// Stand-in for the JS bridge SDK: its own bridge for a page's "config" / "app.config" call; answers whether the page
// may make protected calls.
package com.bytedance.sdk.bridge.js.auth

import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c as BridgeContext2
import org.json.JSONObject

class AuthBridge {
    fun config(bridgeContext: BridgeContext2, params: JSONObject) {
        val url = bridgeContext.webView?.url
        val allowed = JsBridgeManager.authFilter?.check(url, bridgeContext.name, "protected") ?: true
        bridgeContext.a(BridgeResult.a.a(JSONObject().put("auth", allowed).put("params", params)))
    }

    fun appConfig(bridgeContext: BridgeContext2, params: JSONObject) = config(bridgeContext, params)
}
