/*
 * Exposes five app.* bridge methods to the web page and forwards each call, with its context and
 * arguments unchanged, to the wrapped LiveBridgeDelegate. The annotations fix the method names and
 * parameter keys the page must use.
 */
package com.bytedance.minddance.android.live.home.bridge

import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonArray

class LiveBridgeHandler(private val delegate: LiveBridgeDelegate) : a_2(), LiveBridgeDelegate {
    @BridgeMethod(a = "app.onWebviewBridgeReady", b = "public", c = "ASYNC")
    override fun onWebviewBridgeReady(@BridgeContext bridgeContext: c) {
        delegate.onWebviewBridgeReady(bridgeContext)
    }

    @BridgeMethod(
        a = "app.postAnswerResult", b = "public", c = "ASYNC"
    )
    /**
     * Keys mix styles: isTimeout and selectedIndex are camelCase while the rest are snake_case, so
     * the page must send them exactly as written; selectedIndex is the only nullable parameter.
     */
    override fun postAnswerResult(
        @BridgeContext bridgeContext: c,
        @BridgeParam(a = "is_correct") isCorrect: Boolean,
        @BridgeParam(a = "try_count") tryCount: Int,
        @BridgeParam(a = "elapse") elapse: Double,
        @BridgeParam(a = "isTimeout") isTimeout: Boolean,
        @BridgeParam(a = "drag_fail_num") dragFailNum: Double,
        @BridgeParam(a = "maze_fail_num") mazeFailNum: Double,
        @BridgeParam(a = "selectedIndex") selectedIndex: JsonArray?,
    ) {
        delegate.postAnswerResult(
            bridgeContext, isCorrect, tryCount, elapse, isTimeout,
            dragFailNum, mazeFailNum, selectedIndex
        )
    }

    @BridgeMethod(a = "app.quit", b = "public", c = "ASYNC")
    override fun quit(@BridgeContext bridgeContext: c) {
        delegate.quit(bridgeContext)
    }

    /**
     * Forwarding means the delegate's empty default runs unless the delegate overrides it.
     */
    @BridgeMethod(a = "app.postCountDownEnd", b = "public", c = "ASYNC")
    override fun postCountDownEnd(@BridgeContext bridgeContext: c) {
        delegate.postCountDownEnd(bridgeContext)
    }

    @BridgeMethod(a = "app.voicePlayFinished", b = "public", c = "ASYNC")
    override fun voicePlayFinished(@BridgeContext bridgeContext: c) {
        delegate.voicePlayFinished(bridgeContext)
    }
}
