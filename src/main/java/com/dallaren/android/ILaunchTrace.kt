package com.dallaren.android

import com.bytedance.news.common.service.manager.IService

/** The app's launch trace: one trace from start to the first activity, with named spans inside. */
interface ILaunchTrace : IService {
    fun startTrace()

    fun startSpan(moduleInit: String, name: String)

    fun endSpan(moduleInit: String, name: String)

    fun endTrace(launchMode: Int, activityFullClassName: String, time: Long)

    fun cancelTrace()
}
