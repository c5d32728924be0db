/*
 * Provides the course configuration as a singleton implementing ICourseConfigFactory; getInst,
 * marked @ServiceImplFactory, hands out this same object.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.er.course.setting.CourseConfig
import com.bytedance.minddance.android.er.course.setting.ICourseConfigFactory
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmStatic

object CourseConfigFactory : ICourseConfigFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Each read fetches CourseSettings through e.a and calls getCouseConfig, unless PatchProxy
     * supplies the value. The !! throws NullPointerException when getCouseConfig returns null, so
     * callers never receive null.
     */
    override val courseConfig: CourseConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    10503)
            return if (result.isSupported) {
                result.result as CourseConfig
            } else e.a(
                    CourseSettings::class.java
            ).getCouseConfig()!!
        }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): CourseConfigFactory {
        return CourseConfigFactory
    }
}
