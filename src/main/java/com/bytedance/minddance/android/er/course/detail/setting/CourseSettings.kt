/*
 * Declares the settings group named "er_course" with a single getter whose CourseConfig may be
 * null; CourseSettings$$Impl answers it from a cache, from stored JSON or from a freshly built
 * default.
 */
package com.bytedance.minddance.android.er.course.detail.setting

import com.bytedance.minddance.android.er.course.setting.CourseConfig
import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings(a = "er_course")
interface CourseSettings : ISettings {
    @TypeConverter
    @AppSettingGetter
    @DefaultValueProvider
    fun getCourseConfig(): CourseConfig?

}
