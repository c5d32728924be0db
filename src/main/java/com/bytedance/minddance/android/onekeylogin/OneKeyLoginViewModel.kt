/*
 * Holds one-key login state for an MvRx screen. The companion factory builds the view model with
 * both state fields null. login() hands LoginStateDispatcher a listener that writes each reported
 * response and error into state, and only then initializes the dispatcher with the given context.
 */
package com.bytedance.minddance.android.onekeylogin

import android.content.Context
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.callback.LoginStateListener
import com.bytedance.sdk.account.api.response.LoginByTicketResponse
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class OneKeyLoginViewModel(initState: OneKeyLoginState) :
        MvRxViewModel<OneKeyLoginState>(initState) {

    companion object : MvRxViewModelFactory<OneKeyLoginViewModel, OneKeyLoginState> {
        override fun create(viewModelContext: ViewModelContext, state: OneKeyLoginState): OneKeyLoginViewModel? {
            return OneKeyLoginViewModel(state)
        }

        override fun initialState(viewModelContext: ViewModelContext): OneKeyLoginState? {
            // Both fields start null, so observers see neither a response nor an error until the
            // listener's callback sets them.
            return OneKeyLoginState(null, null)
        }
    }

    fun login(context: Context) {
        MLogger.logDebug("OnekeyLoginModule", "OneKeyLoginViewModel login()")
        LoginStateDispatcher.postLoginResult(
                object : LoginStateListener {
                    override fun onLoginResult(
                            statusResponse: LoginByTicketResponse?,
                            errorResponse: AuthorizeErrorResponse?
                    ) {
                        // copy takes both arguments positionally, so the first two state
                        // properties are replaced together; a callback carrying only an error also
                        // clears any earlier response to null.
                        setState {
                            copy(statusResponse, errorResponse)
                        }
                    }
                }
        )
        LoginStateDispatcher.init(context)
    }
}
