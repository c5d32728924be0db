/*
 * Service interface for looking up a page URL offline; H5Checker implements it.
 */
package com.bytedance.minddance.android.er.course.interaction.util

import com.bytedance.news.common.service.manager.IService

interface IH5Checker : IService {
    fun getResult(url: String): CheckResult?
}
