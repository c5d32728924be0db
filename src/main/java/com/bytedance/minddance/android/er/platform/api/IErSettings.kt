/*
 * Declares read access to configuration values: the promotion action, cover and ratio, cache size
 * limits, cache time and a URL.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService

interface IErSettings : IService {
    // 0级课打开App引导跳转 BD Schema
    fun getZeroClassPromotionAction(): String?

    // 0级课打开App引导覆盖图Url
    fun getZeroClassPromotionCoverUrl(): String?

    // 0级课打开App引导蒙层覆盖率
    fun getZeroClassPromotionRatio(): Float?

    // 乐高完整数据的最大缓存局限
    fun getLegoMaxSize(): Int

    /**
     * Unlike the nullable promotion getters, this getter and the size and time getters return
     * non-null values.
     */
    fun getCourseClassBugUrl(): String

    // 单个课程详情的缓存时间
    fun getCourseDetailCacheTime(): Long

    // 资源管理的的资源最大的缓存局限
    fun getResourceMaxSize(): Int
}
