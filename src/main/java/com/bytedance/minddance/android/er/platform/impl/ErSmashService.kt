/*
 * Supplies the ISmash hooks: a debug preview flag from local settings, a trigger that uploads
 * feedback logs, and the on-disk directory of the ai_lab_model_android hot-update model.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.LogUploader
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.minddance.android.smash.ISmash
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ErSmashService : ISmash {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override fun usePreviewInDebugMode(): Boolean {
        // Reads the debug_detect_preview key from the default store. It reports false when the key
        // has never been written.
        return LocalCommonSettingHelper.getInstance().defaultStore.getBoolean("debug_detect_preview", false)
    }

    override fun uploadRecentSixHourAlog() {
        LogUploader.uploadFeedbackLogs()
    }

    override fun getGeckoCacheDir(): String? {
        // The return type allows null, so callers must handle a missing directory.
        return ModelHotUpdateManager.getDirPath("ai_lab_model_android")
    }

}
