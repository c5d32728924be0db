/*
 * Singleton IErSettingsControl implementation that reads the eye-protection and Gecko-preload
 * debug switches from CommonAppSettingHelper and the debug mode from DebugUtils. Each value is
 * read fresh on every call.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.er.platform.api.IErSettingsControl
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import kotlin.jvm.JvmStatic

object ErSettingsControllerImpl: IErSettingsControl {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErSettingsControllerImpl = this

    override fun OpenEyeProtection(): Boolean {
        // Returns false when the key has never been stored.
        return CommonAppSettingHelper.getInstance().getBoolean("key_eye_protection", false)
    }

    override val isDebug: Boolean get() {
        return DebugUtils.isDebugMode()
    }

    override val isDebugGeckoPreload: Boolean get() {
        // Unlike eye protection, this switch returns true when it has never been set.
        return CommonAppSettingHelper.getInstance().getBoolean("debug_preload", true)
    }
}
