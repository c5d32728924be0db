// Stand-in for the JS bridge SDK: the base of the app's common bridge module (login state, alert, toast, login).
package com.bytedance.sdk.bridge.a

import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import org.json.JSONObject

abstract class a : a_2() {
    abstract fun checkLoginSatusSync(bridgeContext: c): BridgeResult

    abstract fun alert(bridgeContext: c, title: String, message: String, confirmText: String, cancelText: String, params: JSONObject?)

    abstract fun toast(bridgeContext: c, text: String, iconType: String, params: JSONObject?)

    abstract fun login(bridgeContext: c)
}
