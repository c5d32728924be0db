/*
 * Exposes course resource limits, detail cache time, a purchase URL and zero-class promotion
 * values through IErSettings. Each value is read from CourseConfigHelper on every call, and
 * nothing is cached in this object.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.er.platform.api.IErSettings
import com.bytedance.minddance.android.er.platform.impl.settings.course.CourseConfigHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ErSettingsImpl: IErSettings {

    /**
     * The annotated factory returns the object itself, so every lookup through the service manager
     * gets the same singleton.
     */
    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override fun getResourceMaxSize(): Int = CourseConfigHelper.getMaxResourceSize()
    override fun getLegoMaxSize(): Int = CourseConfigHelper.getMaxLegoSize()
    /**
     * The value comes straight from CourseConfigHelper.getCacheTime, with no conversion.
     */
    override fun getCourseDetailCacheTime(): Long = CourseConfigHelper.getCacheTime()
    override fun getCourseClassBugUrl(): String = CourseConfigHelper.getBuyUrl()
    override fun getZeroClassPromotionAction() = CourseConfigHelper.getPromotionLink()
    override fun getZeroClassPromotionRatio() = CourseConfigHelper.getPromotionRate()
    override fun getZeroClassPromotionCoverUrl() = CourseConfigHelper.getPromotionText()

}
