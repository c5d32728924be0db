/*
 * Service contract for the zero course: it takes an InitParam at init, returns it on request, and
 * exposes an introduction URL and the API.
 */
package com.bytedance.minddance.android.er.course.base.api

import com.bytedance.news.common.service.manager.IService

interface IZeroCourseManager : IService {

    fun init(initParam: InitParam)

    fun getInitParam(): InitParam

    fun getZeroCourseIntroductionUrl(): String

    fun getIZeroCourseApi(): IZeroCourseApi
}
