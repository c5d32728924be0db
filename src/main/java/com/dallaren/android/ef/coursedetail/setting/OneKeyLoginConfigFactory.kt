/*
 * Provides the one-key login configuration as a singleton implementing IOneKeyLoginConfigFactory,
 * with getInst, marked @ServiceImplFactory, returning the object itself.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.onekeylogin.setting.IOneKeyLoginConfigFactory
import com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginConfig
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmStatic

object OneKeyLoginConfigFactory : IOneKeyLoginConfigFactory{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @ServiceImplFactory
        @JvmStatic
        fun getInst(): OneKeyLoginConfigFactory {
            return OneKeyLoginConfigFactory
        }
        /**
         * Fetched anew on each read through e.a(OneKeyLoginSettings::class.java) unless PatchProxy
         * supplies a value. Unlike CourseConfigFactory there is no !!, so a null config reaches
         * the caller.
         */
        override val config: OneKeyLoginConfig?
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this,
                    changeQuickRedirect, false, 10508)
                return if (result.isSupported) {
                    result.result as OneKeyLoginConfig?
                } else e.a(
                    OneKeyLoginSettings::class.java).getOneKeyLoginConfig()
            }

}
