/*
 * Callbacks a live web page triggers through the bridge; postCountDownEnd and voicePlayFinished
 * have empty default bodies, so implementers need only supply the other three.
 */
package com.bytedance.minddance.android.live.home.bridge

import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonArray

interface LiveBridgeDelegate {
    fun onWebviewBridgeReady(bridgeContext: c)
    fun postAnswerResult(
        bridgeContext: c, isCorrect: Boolean, tryCount: Int, elapse: Double,
        isTimeout: Boolean, dragFailNum: Double, mazeFailNum: Double, selectedIndex: JsonArray?
    )

    fun quit(bridgeContext: c)
    fun postCountDownEnd(bridgeContext: c) {
    }

    fun voicePlayFinished(bridgeContext: c) {
    }
}
