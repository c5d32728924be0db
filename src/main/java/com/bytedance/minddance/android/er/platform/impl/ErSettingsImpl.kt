package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.er.platform.api.IErSettings
import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseConfigHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

/**
 * Getters rather than stored values: each read goes back to CourseConfigHelper, so callers see its
 * current configuration instead of a value fixed when this object loads.
 */
object ErSettingsImpl: IErSettings {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override val resourceMaxSize: Int get() = CourseConfigHelper.getMaxResourceSize()
    override val legoMaxSize: Int get() = CourseConfigHelper.getMaxLegoSize()
    override val courseDetailCacheTime: Long get() = CourseConfigHelper.getCacheTime()
    override val courseClassBugUrl: String get() = CourseConfigHelper.getBuyUrl()
    override val zeroClassPromotionAction get() = CourseConfigHelper.getPromotionLink()
    override val zeroClassPromotionRatio get() = CourseConfigHelper.getPromotionRate()
    override val zeroClassPromotionCoverUrl get() = CourseConfigHelper.getPromotionText()

}
