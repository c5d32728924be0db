/*
 * Supplies resource size limits through IResourceConfig, reading each from the CourseSettingHelper
 * singleton unless PatchProxy.proxy reports isSupported, in which case its result is returned
 * instead. getInst, marked @ServiceImplFactory and @JvmStatic, hands out the object itself as the
 * implementation.
 */
package com.dallaren.android.ef.coursedetail

import com.bytedance.minddance.android.er.course.setting.CourseSettingHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ef.resourcemanager.IResourceConfig
import kotlin.jvm.JvmStatic

object ResourceConfigImpl : IResourceConfig {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * May return null, passing on whatever the settings helper returns.
     */
    override fun getResourceMaxSize(): Int? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            10449
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int?
        }
        return CourseSettingHelper.getInstance().getResourceMaxSize()
    }

    override fun getLegoMaxSize(): Int? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            10450
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int?
        }
        return CourseSettingHelper.getInstance().getLegoMaxSize()
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ResourceConfigImpl {
        return this
    }
}
