/*
 * run() turns off remote settings through SettingsHelper.disableRemoteSettings(); the @InitTask
 * class keeps no state of its own.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.settings.SettingsHelper

@InitTask
class SettingInitTask : d() {

    override fun run() {
        SettingsHelper.disableRemoteSettings()
    }
}
