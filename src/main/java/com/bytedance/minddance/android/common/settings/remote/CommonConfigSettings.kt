/*
 * Declares the settings contract whose commonConfig getter, marked with the settings annotations,
 * is implemented by CommonConfigSettings$$Impl, which parses the er_app_config JSON into
 * CommonConfig.
 */
package com.bytedance.minddance.android.common.settings.remote

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings(a = "er_app_config")
interface CommonConfigSettings : ISettings {
    @get:AppSettingGetter
    @get:TypeConverter
    val commonConfig: CommonConfig?
}
