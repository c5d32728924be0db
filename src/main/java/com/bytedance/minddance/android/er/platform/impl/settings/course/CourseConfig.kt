/*
 * Holds the course settings parsed by Gson for the er_course value: two size limits, a course
 * detail cache time, a buy URL and an optional promotion block. Every parameter has a default, so
 * CourseConfig() yields a complete config, and CourseConfigDefaults relies on that. equals,
 * hashCode and toString cover all five fields.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CourseConfig(
    @SerializedName("resource_max_size")
    val resourceMaxSize: Int = 1024,
    @SerializedName("lego_max_size")
    val legoMaxSize: Int = 100,
    @SerializedName("course_detail_cache_time")
    val courseDetailCacheTime: Long = 30L * 24 * 3600 * 1000,
    @SerializedName("class_buy_url")
    val courseClassBuyUrl: String = "erh5/landing-page/trail?url_config_id=6855207175833294605",
    @SerializedName("zero_class_promotion_config")
    val zeroClassPromotionConfig: CoursePromotionConfig? = null,
) {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5172)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is CourseConfig) return false

        if (resourceMaxSize != other.resourceMaxSize) return false
        if (legoMaxSize != other.legoMaxSize) return false
        if (courseDetailCacheTime != other.courseDetailCacheTime) return false
        if (courseClassBuyUrl != other.courseClassBuyUrl) return false
        if (zeroClassPromotionConfig != other.zeroClassPromotionConfig) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5171)
        if (result.isSupported) {
            return result.result as Int
        }
        // Folds the fields in declaration order with multiplier 31. A null promotion config adds
        // 0.
        var hash = resourceMaxSize.hashCode()
        hash = 31 * hash + legoMaxSize.hashCode()
        hash = 31 * hash + courseDetailCacheTime.hashCode()
        hash = 31 * hash + courseClassBuyUrl.hashCode()
        hash = 31 * hash + (zeroClassPromotionConfig?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5170)
        if (result.isSupported) {
            return result.result as String
        }
        return "CourseConfig(resourceMaxSize=$resourceMaxSize, legoMaxSize=$legoMaxSize, courseDetailCacheTime=$courseDetailCacheTime, courseClassBuyUrl=$courseClassBuyUrl, zeroClassPromotionConfig=$zeroClassPromotionConfig)"
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
