/*
 * Copies the update flow into the shared UpdateManager.loading flag: play sets it, pause and
 * release clear it, and only pause also records the current time as the last check time.
 */
package com.bytedance.minddance.android.service.update.callback

import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.service.update.UpdatePreferences
import com.bytedance.minddance.android.service.update.manager.UpdateManager

/**
 * 设置全局的更新状态
 */
class UpdateStateCallback : DialogAudioPlayer {
    override fun play() {
        UpdateManager.loading = true
    }

    override fun pause() {
        UpdateManager.loading = false
        UpdatePreferences.setPreCheckUpdateTime(System.currentTimeMillis())
    }

    override fun release() {
        // 清除标识位
        UpdateManager.loading = false
    }

}
