/*
 * Declares the settings interface bound by @Settings(a = "er_course"), with getCouseConfig as its
 * one getter. CourseSettings$$Impl implements it by parsing and caching the stored value for that
 * key.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.er.course.setting.CourseConfig
import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings(a = "er_course")
interface CourseSettings : ISettings {

    @AppSettingGetter
    @DefaultValueProvider
    @TypeConverter
    fun getCouseConfig(): CourseConfig?
}
