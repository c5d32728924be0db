package com.ss.android.ex.ui.mvrx.interfaces

import com.bytedance.news.common.service.manager.IService

/** Decides whether a view model's response succeeded, and the error a failed one becomes. */
interface IResponseInterceptor : IService {
    fun <T> onResponseHandler(response: T): Boolean

    fun <T> onHandlerFail(response: T): Throwable
}
