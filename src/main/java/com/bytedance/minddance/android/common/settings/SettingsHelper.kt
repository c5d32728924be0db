/*
 * A singleton that, on first access, subscribes itself to config updates through AppLogDispatcher
 * and registers SettingsUpdateListener with SettingsManager. Its three config callbacks have empty
 * bodies.
 */
package com.bytedance.minddance.android.common.settings

import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.AppLogDispatcher
import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.common.applog.AppLog
import org.json.JSONObject

object SettingsHelper : AppLog.ConfigUpdateListener {

    init {
        AppLogDispatcher.addConfigUpdateListener(this)
        SettingsManager.registerSettingsUpdateListener(SettingsUpdateListener, true)
    }

    /**
     * Stops SettingsManager from issuing settings requests.
     */
    fun disableRemoteSettings() {
        SettingsManager.enableSettingsRequest(false)
    }

    override fun onAppLogEnabledChanged(applogEabled: Boolean) {
    }

    override fun onConfigReceived(config: JSONObject?) {
    }

    override fun onConfigUpdate() {
    }
}
