// Stand-in for the JS bridge SDK: BridgeManager under its obfuscated name (config, global modules, native events).
package com.bytedance.sdk.bridge

import com.bytedance.sdk.bridge.js.JsBridgeManager

class e {
    companion object a {
        fun a(config: b_2) {
            JsBridgeManager.debug = config.debug
        }

        fun a(module: Any) = JsBridgeManager.register(module)

        fun a(event: String, privilege: String) = JsBridgeManager.registerEvent(event, privilege)
    }
}
