/*
 * Exposes single course settings as plain values. Each getter calls loadConfig, which passes
 * CourseSettings::class.java to e.a and calls getCourseConfig on the result. Nothing is held
 * between calls, so every getter reads the config afresh and picks one field. When the config is
 * null, the size, cache and URL getters return hard-coded values, while the promotion getters
 * return null.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object CourseConfigHelper {

    /**
     * 加载课程配置
     */
    private fun loadConfig() : CourseConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5177)
        if (result.isSupported) {
            return result.result as CourseConfig?
        }

        // Reads again on every getter call, so a settings update shows up on the next call.
        return e.a(CourseSettings::class.java).getCourseConfig()
    }

    /**
     * 获取资料上传最大限制
     * 默认100
     */
    fun getMaxResourceSize() : Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5178)
        if (result.isSupported) {
            return result.result as Int
        }

        // This 100 applies only when loadConfig returns null. A config built by
        // CourseConfigDefaults carries the constructor default instead.
        return loadConfig()?.resourceMaxSize ?: 100
    }

    /**
     * 获取lego上传最大限制
     * 默认1024
     */
    fun getMaxLegoSize() : Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5179)
        if (result.isSupported) {
            return result.result as Int
        }

        // Likewise, this 1024 is used only for a null config, not for one built from defaults.
        return loadConfig()?.legoMaxSize ?: 1024
    }

    /**
     * 获取课程缓存时长
     * 默认30天
     */
    fun getCacheTime() : Long {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5180)
        if (result.isSupported) {
            return result.result as Long
        }

        // A null config falls back to 2,592,000,000 ms, the same value as the constructor default.
        return loadConfig()?.courseDetailCacheTime ?: 30L * 24 * 3600 * 1000
    }

    fun getBuyUrl() : String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5181)
        if (result.isSupported) {
            return result.result as String
        }

        // Same literal as the constructor default, so a null config and a default config give the
        // same path.
        return loadConfig()?.courseClassBuyUrl ?: "erh5/landing-page/trail?url_config_id=6855207175833294605"
    }

    fun getPromotionLink() : String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5182)
        if (result.isSupported) {
            return result.result as String?
        }

        // Null when the config or its promotion block is missing. The rate and text getters below
        // follow the same rule.
        return loadConfig()?.zeroClassPromotionConfig?.action
    }

    fun getPromotionRate() : Float? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5183)
        if (result.isSupported) {
            return result.result as Float?
        }

        return loadConfig()?.zeroClassPromotionConfig?.ratio
    }

    fun getPromotionText() : String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5184)
        if (result.isSupported) {
            return result.result as String?
        }

        // Returns the promotion block's coverUrl field.
        return loadConfig()?.zeroClassPromotionConfig?.coverUrl
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
