// Stand-in for the JS bridge SDK: JsBridgeManager under its obfuscated name (module registration, auth filter).
package com.bytedance.sdk.bridge.js

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.bridge.js.auth.d

class b_2 {
    companion object a {
        fun a(module: Any, lifecycle: Lifecycle) = JsBridgeManager.register(module, lifecycle)

        fun a(module: Any, webView: WebView) = JsBridgeManager.register(module, webView)

        fun b(module: Any, webView: WebView) = JsBridgeManager.unregister(module, webView)

        fun a(filter: d) {
            JsBridgeManager.authFilter = filter
        }
    }
}
