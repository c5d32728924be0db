/*
 * Shared contract for both widget delegates: teardown plus showing or hiding the quit confirmation
 * dialog.
 */
package com.bytedance.minddance.android.er.course.interaction.bridge

import com.bytedance.sdk.bridge.model.BridgeContext2

interface BridgeListener {
    fun release()

    /**
     * 弹出或者收起二次确认退出对话框 (不论Question还是Level)
     */
    fun toggleQuitModal(
        bridgeContext: BridgeContext2,
        type: Int
    )
}
