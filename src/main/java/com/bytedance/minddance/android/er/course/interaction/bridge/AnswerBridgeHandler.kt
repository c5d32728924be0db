/*
 * Exposes the answer widget's WebView calls to native code: each BridgeMethod is published under
 * its "app." name and hands its arguments unchanged to the delegate, which also supplies the
 * listener's other members through Kotlin delegation.
 */
package com.bytedance.minddance.android.er.course.interaction.bridge

import com.bytedance.sdk.bridge.BridgeModule
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeContext2

class AnswerBridgeHandler(private val delegate: AnswerBridgeListener) : BridgeModule(), AnswerBridgeListener by delegate {

    @BridgeMethod(value = "app.submitAnswerSuccess", privilege = "public", sync = "ASYNC")
    override fun submitAnswerSuccess(@BridgeContext bridgeContext: BridgeContext2) {
        delegate.submitAnswerSuccess(bridgeContext)
    }

    @BridgeMethod(value = "app.toggleQuitModal", privilege = "public")
    override fun toggleQuitModal(@BridgeContext bridgeContext: BridgeContext2, @BridgeParam(value = "type") type: Int) {
        delegate.toggleQuitModal(bridgeContext, type)
    }

    /**
     * Both BridgeModule and the delegate provide release, so this override runs the module's
     * release first, then the delegate's.
     */
    override fun release() {
        super<BridgeModule>.release()
        delegate.release()
    }

    companion object
}
