/*
 * Declares the app setting kept under the er_app_config key, whose getter hands back the stored
 * value converted to a CommonConfig, or null.
 */
package com.bytedance.minddance.android.common.settgins.remote

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings(
    storageKey = "er_app_config"
)
interface CommonConfigSettings : ISettings {

    @AppSettingGetter
    @TypeConverter
    fun getCommonConfig(): CommonConfig?
}
