/*
 * Holds the outcome of a ticket login as immutable MvRx state: a login response or an
 * authorization error, either possibly null.
 */
package com.bytedance.minddance.android.onekeylogin

import com.airbnb.mvrx.MvRxState
import com.bytedance.sdk.account.api.response.LoginByTicketResponse
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse

data class OneKeyLoginState(
        val loginByTicketResponse: LoginByTicketResponse?,
        val authorizeErrorResponse: AuthorizeErrorResponse?
): MvRxState {
}
