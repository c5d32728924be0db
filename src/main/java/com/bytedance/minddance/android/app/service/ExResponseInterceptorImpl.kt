/*
 * Adapts network responses for the MVRX layer. A BaseResponse uses ResponseUtils for success and
 * its own message and error number on failure. Any other type gets its error number from
 * ResponseErrNoReader, where 0 means success. Failures are wrapped in a BizException.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.minddance.android.common.network.ResponseErrNoReader
import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.bytedance.minddance.android.service.common.response.ResponseUtils
import com.ss.android.ex.network.mvrx.BizException
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor

class ExResponseInterceptorImpl : IResponseInterceptor {
    override fun <T> onHandlerFail(response: T): Throwable {
        if (response is BaseResponse) {
            return BizException(response.errorMsg, response.errorNo)
        } else {
            val errno = ResponseErrNoReader.getErrNo<T>(response)
            // A failure that is not a BaseResponse carries an empty message and only the error
            // number.
            return BizException("", errno)
        }
    }

    override fun <T> onResponseHandler(response: T): Boolean {
        return if (response is BaseResponse) {
            ResponseUtils.isSuccess(response)
        } else {
            ResponseErrNoReader.getErrNo<T>(response) == 0
        }
    }
}
