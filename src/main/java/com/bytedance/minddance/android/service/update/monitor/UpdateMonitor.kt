/*
 * Sends analytics events when the version-update popup is shown and when one of its buttons is
 * clicked, labelling each event force or normal.
 */
package com.bytedance.minddance.android.service.update.monitor

import com.bytedance.minddance.android.common.monitor.EventReporter
import org.json.JSONObject

class UpdateMonitor {
    companion object Reporter {
        // 版本更新弹窗弹出
        fun reportPopupUpdate(type: Int) {
            EventReporter.reportEvent("popup_version_update", JSONObject().apply {
                // Only type 1 maps to force; every other value, 0 included, is reported as normal.
                put("type", if (1 == type) "force" else "normal")
            })
        }

        // 版本更新弹窗 按钮点击
        fun reportButtonClick(type: Int, button: String) {
            EventReporter.reportEvent("click_version_update_button", JSONObject().apply {
                put("type", if (1 == type) "force" else "normal")
                put("button", button)
            })
        }
    }
}
