/*
 * Broadcast receiver that logs every intent it gets. Only the default data subscription change
 * action makes it ask OneKeyLoginManager to request phone info again; any other action is logged
 * and ignored.
 */
package com.bytedance.minddance.android.onekeylogin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bytedance.minddance.android.common.log.MLogger

class SimStateReciver : BroadcastReceiver() {
    companion object SimStateReciverCompanion{

    }
    override fun onReceive(context: Context, intent: Intent) {
        MLogger.logDebug("SimStateReceiver", "SIM卡状态变化")
        // The action is matched as a literal string.
        if (intent.action == "android.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED") {
            MLogger.logDebug("SimStateReceiver", "移动数据变化重新拉取PhoneInfo")
            OneKeyLoginManager.requestPhoneInfo()
        }
    }
}
