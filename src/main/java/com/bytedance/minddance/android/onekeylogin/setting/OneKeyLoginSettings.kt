/*
 * Declares the settings group keyed onekey_login_config, whose annotated getter returns the
 * carrier config. OneKeyLoginSettings$$Impl implements it with storage parsing, caching and a
 * DefaultConfigCreator fallback.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

/**
 * @Description: 一键登录设置
 */
@Settings(a = "onekey_login_config")
interface OneKeyLoginSettings : ISettings{

    @AppSettingGetter
    @TypeConverter
    @DefaultValueProvider
    fun getOneKeyLoginConfig(): OneKeyLoginConfig?

}
