// Stand-in for the JS bridge SDK: the switch for the JS-interface call path (JS2NativeBridge); logged.
package com.bytedance.sdk.bridge.js.b

import com.bytedance.sdk.bridge.l

class b {
    companion object a {
        var enabled = true

        fun a(enable: Boolean) {
            enabled = enable
            l.a.a("JsBridge", "js interface calls enabled: $enable")
        }
    }
}
