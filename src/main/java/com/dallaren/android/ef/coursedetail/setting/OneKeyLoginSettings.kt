/*
 * Declares the settings contract keyed "onekey_login_config": a single getter for a nullable
 * OneKeyLoginConfig. Its annotations let the settings library supply a default value and convert
 * the stored form into the object.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginConfig
import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

import org.jetbrains.annotations.Nullable

@Settings(
    a = "onekey_login_config"
)
interface OneKeyLoginSettings : ISettings {

    @AppSettingGetter
    @DefaultValueProvider
    @TypeConverter
    @Nullable
    fun getOneKeyLoginConfig(): OneKeyLoginConfig?
}
