/*
 * Singleton IZeroCourseManager that forwards each of its four methods unchanged to one delegate
 * held for as long as the object lives.
 */
package com.bytedance.minddance.android.er.course.base.api

object ZeroCourseManagerDelegator : IZeroCourseManager {

    /**
     * The delegate is fetched once, when the object is initialized; if the call yields null, the
     * !! throws and initializing this object fails.
     */
    private val delegate: IZeroCourseManager =
        com.bytedance.news.common.service.manager.a.a(IZeroCourseManager::class)!!

    override fun init(initParam: InitParam) = delegate.init(initParam)

    override fun getInitParam(): InitParam = delegate.getInitParam()

    override fun getZeroCourseIntroductionUrl(): String = delegate.getZeroCourseIntroductionUrl()

    override fun getIZeroCourseApi(): IZeroCourseApi = delegate.getIZeroCourseApi()

}
