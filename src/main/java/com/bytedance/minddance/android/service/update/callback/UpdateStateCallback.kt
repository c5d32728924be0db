package com.bytedance.minddance.android.service.update.callback

import com.bytedance.minddance.android.er.platform.api.dialog.AudioPlayer2
import com.bytedance.minddance.android.service.update.UpdatePreferences
import com.bytedance.minddance.android.service.update.manager.UpdateManager

/**
 * 设置全局的更新状态
 */
class UpdateStateCallback : AudioPlayer2 {
    override fun play() {
        UpdateManager.setLoading(true)
    }

    override fun pause() {
        UpdateManager.setLoading(false)
        // Only pause records the check time, so an outcome that ends in release keeps the earlier
        // time.
        UpdatePreferences.setPreCheckUpdateTime(System.currentTimeMillis())
    }

    override fun release() {
        // 清除标识位
        UpdateManager.setLoading(false)
    }

}
