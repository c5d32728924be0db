/*
 * Two callbacks, one for delivered phone info and one for an authorization error; both arguments
 * may be null.
 */
package com.bytedance.minddance.android.onekeylogin

import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse

interface PhoneInfoCallback {
    fun onPhoneInfo(phoneInfo: PhoneInfo?)
    fun onAuthorizeError(errorInfo: AuthorizeErrorResponse?)
}
