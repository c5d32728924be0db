/*
 * Provides two base URLs to IErUriHelper callers: one read from CommonConstants on each access,
 * and one fixed string.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.er.platform.api.IErUriHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ErUrlHelperImpl: IErUriHelper {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override val minddanceBaseUrl: String get() {
        return CommonConstants.getMinddanceBaseUrl()
    }

    override val practiceUrl: String get() {
        // This value is fixed and ends in '?', so query parameters can be appended directly.
        return "https://learn.example/interactive/redirect?"
    }
}
