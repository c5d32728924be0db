/*
 * Payment platforms PayManager can route to, each with a numeric code.
 */
package com.bytedance.minddance.android.common.pay

enum class PayPlatform(val code: Int) {
    ALIPAY(1),
    WXPAY(2),
}
