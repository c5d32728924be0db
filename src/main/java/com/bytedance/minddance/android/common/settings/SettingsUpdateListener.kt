/*
 * Receives SettingsManager updates once SettingsHelper registers it, and only writes a debug line;
 * the possibly null settings data is never read.
 */
package com.bytedance.minddance.android.common.settings

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.news.common.settings.SettingsUpdateCallback
import com.bytedance.news.common.settings.api.SettingsData

object SettingsUpdateListener : SettingsUpdateCallback {
    override fun onSettingsUpdate(settingsData: SettingsData?) {
        MLogger.logDebug("SettingsHelper","SettingsManager SettingsData update")
    }
}
