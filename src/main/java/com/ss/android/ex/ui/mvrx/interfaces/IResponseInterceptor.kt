package com.ss.android.ex.ui.mvrx.interfaces

import com.bytedance.news.common.service.manager.IService

/**
 * Tells a successful backend response from a failed one, and turns a failed one into the error
 * the view model's state receives.
 */
interface IResponseInterceptor : IService {
    fun <T> onHandlerFail(response: T): Throwable

    fun <T> onResponseHandler(response: T): Boolean
}
