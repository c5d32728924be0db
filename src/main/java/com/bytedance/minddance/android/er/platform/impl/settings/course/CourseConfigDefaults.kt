/*
 * Supplies the fallback CourseConfig, built from its constructor defaults, that
 * CourseSettings$$Impl uses when no cached or stored value is usable.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CourseConfigDefaults {

    fun createDefault(): CourseConfig {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5173)
        if (result.isSupported) {
            return result.result as CourseConfig
        }
        // Returns a new instance on each call.
        return CourseConfig()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
