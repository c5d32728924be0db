/*
 * Hands out one shared CourseConfigFactory object, and getInst returns that object itself.
 */
package com.bytedance.minddance.android.er.course.detail.setting

import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseConfig
import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings
import com.bytedance.minddance.android.er.course.setting.ICourseConfigFactory
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CourseConfigFactory :ICourseConfigFactory{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @ServiceImplFactory
    fun getInst():CourseConfigFactory{
        return CourseConfigFactory
    }

    override fun getCourseConfig(): CourseConfig {
        // When PatchProxy reports isSupported, its result is returned in place of the body.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3131)
        if (result.isSupported) {
            return result.result as CourseConfig
        }
        // The config comes from the CourseSettings that e.a returns, and the !! makes a null
        // config throw NullPointerException to the caller.
        return (e.a(CourseSettings::class.java) as CourseSettings).getCourseConfig()!!
    }
}
