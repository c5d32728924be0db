/*
 * Exposes size limits, a cache time, a bug URL and promotion values by asking the settings
 * implementation on every call, so nothing is cached here.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a

object ErSettingsDelegate : IErSettings{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErSettings::class)!!

    override fun getLegoMaxSize(): Int = delegate.getLegoMaxSize()
    override fun getCourseClassBugUrl(): String = delegate.getCourseClassBugUrl()
    override fun getCourseDetailCacheTime(): Long = delegate.getCourseDetailCacheTime()
    override fun getZeroClassPromotionAction(): String? = delegate.getZeroClassPromotionAction()
    override fun getZeroClassPromotionCoverUrl(): String? = delegate.getZeroClassPromotionCoverUrl()
    /**
     * Nullable results such as this ratio pass straight through, so callers must handle an absent
     * value.
     */
    override fun getZeroClassPromotionRatio(): Float? = delegate.getZeroClassPromotionRatio()
    override fun getResourceMaxSize(): Int = delegate.getResourceMaxSize()
}
