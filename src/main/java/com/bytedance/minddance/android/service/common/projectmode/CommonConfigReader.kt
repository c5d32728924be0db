/*
 * When a view event fires, reads the live-enable flag from the remote CommonConfigSettings and
 * converts it to an Int.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings
import com.bytedance.news.common.settings.SettingsManager

object CommonConfigReader : (View) -> Unit {
    override fun invoke(it: View) {
        val config = SettingsManager.obtain(CommonConfigSettings::class.java)
        // Null-safe calls mean a missing commonConfig or liveEnable yields null instead of
        // throwing.
        config.commonConfig?.liveEnable?.toInt()
    }
}
