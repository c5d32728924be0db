/*
 * Declares the er_course settings group with one getter for the parsed CourseConfig.
 * CourseSettings$$Impl implements it, and CourseConfigHelper reads it through loadConfig.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings("er_course")
interface CourseSettings : ISettings {
    @AppSettingGetter
    @TypeConverter
    @DefaultValueProvider
    fun getCourseConfig(): CourseConfig?
}
