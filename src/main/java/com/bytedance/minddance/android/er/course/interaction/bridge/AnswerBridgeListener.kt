package com.bytedance.minddance.android.er.course.interaction.bridge

import com.bytedance.sdk.bridge.model.BridgeContext2

/**
 * App 提供给层 Answer Widget 的 Bridge 声明
 */
interface AnswerBridgeListener : BridgeListener {
    /**
     * 层 Answer Widget WebView通知 Native 题目判对或判错后的回调
     */
    fun submitAnswerSuccess(
        bridgeContext: BridgeContext2
    )
}
