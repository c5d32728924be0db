/*
 * Singleton that implements IOneKeyLoginConfigFactory. getInst, marked as the service
 * implementation factory, returns this object. getConfig reads the value through the
 * OneKeyLoginSettings instance returned by e.a, unless PatchProxy supplies a supported result
 * first.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import kotlin.jvm.JvmStatic

/**
 * @Description: 一键登录运营商配置工厂
 */
object OneKeyLoginConfigFactory : IOneKeyLoginConfigFactory{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @ServiceImplFactory
    fun getInst() : OneKeyLoginConfigFactory {
        return this
    }

    override fun getConfig(): OneKeyLoginConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9208)
        if (result.isSupported) {
            return result.result as OneKeyLoginConfig?
        }
        return e.a(OneKeyLoginSettings::class.java).getOneKeyLoginConfig()
    }
}
