package com.bytedance.minddance.android.er.course.interaction.bridge

import com.bytedance.sdk.bridge.model.BridgeContext2

/**
 * App 提供给层 Level Widget 的 Bridge 声明
 */
interface LevelBridgeListener : BridgeListener {
    /**
     * 触发下一关的入场动画
     */
    fun triggerLevelAnimation(
        bridgeContext: BridgeContext2,
        level: Int
    )

    /**
     * app 端桥接
     */
    fun onWebviewBridgeReady(
        bridgeContext: BridgeContext2
    )
}
