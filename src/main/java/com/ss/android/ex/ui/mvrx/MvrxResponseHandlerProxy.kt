/*
 * Forwards response checks and failure conversion to the IResponseInterceptor registered with
 * ServiceLocator, resolved once on first access.
 */
package com.ss.android.ex.ui.mvrx

import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor

object MvrxResponseHandlerProxy : IResponseInterceptor {

    private val delegate: IResponseInterceptor = ServiceLocator[IResponseInterceptor::class]!!

    /**
     * Returns the delegate's throwable for the given response unchanged.
     */
    override fun <T> onHandlerFail(response: T): Throwable {
        return delegate.onHandlerFail(response)
    }

    override fun <T> onResponseHandler(response: T): Boolean {
        return delegate.onResponseHandler(response)
    }
}
