/*
 * Publishes the level widget's WebView calls to native code: triggerLevelAnimation,
 * onWebviewBridgeReady and toggleQuitModal are registered under their "app." names and pass their
 * arguments straight to the delegate. The handler keeps no state of its own.
 */
package com.bytedance.minddance.android.er.course.interaction.bridge

import com.bytedance.sdk.bridge.BridgeModule
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeContext2

class LevelBridgeHandler(private val delegate: LevelBridgeListener) : BridgeModule(), LevelBridgeListener {

    @BridgeMethod(value = "app.triggerLevelAnimation", privilege = "public")
    override fun triggerLevelAnimation(@BridgeContext bridgeContext: BridgeContext2, @BridgeParam(value = "level") level: Int) {
        delegate.triggerLevelAnimation(bridgeContext, level)
    }

    /**
     * Registered with sync = "ASYNC", while the other two methods use the annotation's default.
     */
    @BridgeMethod(value = "app.onWebviewBridgeReady", privilege = "public", sync = "ASYNC")
    override fun onWebviewBridgeReady(@BridgeContext bridgeContext: BridgeContext2) {
        delegate.onWebviewBridgeReady(bridgeContext)
    }

    @BridgeMethod(value = "app.toggleQuitModal", privilege = "public")
    override fun toggleQuitModal(@BridgeContext bridgeContext: BridgeContext2, @BridgeParam(value = "type") type: Int) {
        delegate.toggleQuitModal(bridgeContext, type)
    }

    companion object
}
