/*
 * Serializable phone number, optional token and network type; the fixed serialVersionUID keeps the
 * serialized form's version constant.
 */
package com.bytedance.minddance.android.onekeylogin

import java.io.Serializable

data class PhoneInfo(
        var phoneNumber: String,
        var token: String?,
        var networkType: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
