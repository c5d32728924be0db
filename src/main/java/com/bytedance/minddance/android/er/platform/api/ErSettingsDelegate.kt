package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a

object ErSettingsDelegate : IErSettings{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErSettings::class)!!

    /**
     * Every read goes to the delegate again; read once into a local if one value must stay
     * consistent.
     */
    override val legoMaxSize: Int
        get() = delegate.legoMaxSize
    override val courseClassBugUrl: String
        get() = delegate.courseClassBugUrl
    override val courseDetailCacheTime: Long
        get() = delegate.courseDetailCacheTime
    /**
     * Nulls pass through unchanged from the delegate.
     */
    override val zeroClassPromotionAction: String?
        get() = delegate.zeroClassPromotionAction
    override val zeroClassPromotionCoverUrl: String?
        get() = delegate.zeroClassPromotionCoverUrl
    override val zeroClassPromotionRatio: Float?
        get() = delegate.zeroClassPromotionRatio
    override val resourceMaxSize: Int
        get() = delegate.resourceMaxSize
}
