/*
 * Immutable MvRx state pairing fetched phone info with an authorization error; either may be null.
 */
package com.bytedance.minddance.android.onekeylogin

import com.airbnb.mvrx.MvRxState
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse

data class OneKeyPhoneInfoState(
        val phoneInfo: PhoneInfo?,
        val errorInfo: AuthorizeErrorResponse?
) : MvRxState {
}
