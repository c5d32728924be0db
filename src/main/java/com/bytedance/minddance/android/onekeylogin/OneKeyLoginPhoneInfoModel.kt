/*
 * Fetches the device's phone info once through OneKeyLoginManager and races the callback against a
 * 1000 ms timer run on PrekScheduler's io scheduler. Success, error and timeout all write into the
 * same two state fields, phoneInfo and errorInfo. Each writer first checks that both are still
 * null, so the first non-empty outcome sticks and later ones are dropped.
 */
package com.bytedance.minddance.android.onekeylogin

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import java.util.concurrent.TimeUnit

class OneKeyLoginPhoneInfoModel(initState: OneKeyPhoneInfoState) : MvRxViewModel<OneKeyPhoneInfoState>(initState) {

    /**
     * Builds the model from the given state. The initial state has both fields null, which
     * getPhoneInfo reads as no outcome yet.
     */
    companion object : MvRxViewModelFactory<OneKeyLoginPhoneInfoModel, OneKeyPhoneInfoState> {

        override fun create(viewModelContext: ViewModelContext, state: OneKeyPhoneInfoState) =
                OneKeyLoginPhoneInfoModel(state)

        override fun initialState(viewModelContext: ViewModelContext) =
                OneKeyPhoneInfoState(null, null)

    }

    /**
     * Once either field is set, a second call changes nothing, because the timer and both
     * callbacks skip non-empty state.
     */
    fun getPhoneInfo() {

        // Reports a timeout when no phone info has arrived after 1000 ms
        val runnable = {
            withState {
                // Checks both fields, so a timeout never replaces an error that arrived first,
                // and a null PhoneInfo from the callback counts as no result.
                if (it.phoneInfo == null && it.errorInfo == null) {
                    MLogger.logVerbose("OneKeyLoginPhoneInfoModel", "OneKeyLoginPhoneInfoModel.getPhoneInfo: time out for 1000 ms ")
                    val error = AuthorizeErrorResponse("time out 1000 ms")
                    setState {
                        copy(phoneInfo = null, errorInfo = error)
                    }
                }
            }
        }

        // The timer is not cancelled when a callback answers; it just finds a field already set
        // and does nothing.
        PrekScheduler.io().scheduleDirect(runnable,
                1000, TimeUnit.MILLISECONDS)


        OneKeyLoginManager.getPhoneInfo(object : PhoneInfoCallback {
            override fun onPhoneInfo(phoneInfo: PhoneInfo?) {
                MLogger.logVerbose("OneKeyLoginPhoneInfoModel", "OneKeyLoginPhoneModel.onSuccess: ${phoneInfo?.phoneNumber} ")

                withState {
                    // Example: if the timer set errorInfo at 1000 ms, a phone number arriving at
                    // 1200 ms is dropped here.
                    if (!(it.errorInfo == null && it.phoneInfo == null)) {
                        return@withState
                    }
                    setState {
                        copy(phoneInfo = phoneInfo, errorInfo = null)
                    }
                }
            }

            override fun onAuthorizeError(errorResponse: AuthorizeErrorResponse?) {
                MLogger.logVerbose("OneKeyLoginPhoneInfoModel", "OneKeyLoginPhoneModel.onError: ${errorResponse?.errorDescription} ." +
                        errorResponse?.errorMessage)

                withState {
                    if (!(it.errorInfo == null && it.phoneInfo == null)) {
                        return@withState
                    }
                    setState {
                        copy(phoneInfo = null, errorInfo = errorResponse)
                    }
                }
            }
        })
    }

}
