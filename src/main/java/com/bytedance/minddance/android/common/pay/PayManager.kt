/*
 * Routes a payment to a platform-specific PayBusiness. Each pay call builds a fresh AliPayBusiness
 * or WxPayBusiness for the given activity, then hands it the PayInfo and the optional result
 * callback.
 */
package com.bytedance.minddance.android.common.pay

import android.app.Activity
import com.bytedance.minddance.android.common.pay.business.PayBusiness
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.common.pay.business.impl.AliPayBusiness
import com.bytedance.minddance.android.common.pay.business.impl.WxPayBusiness

object PayManager {

    fun pay(
        activity: Activity,
        payInfo: PayInfo,
        payPlatform: PayPlatform,
        callResult: ((Int) -> Unit)?
    ) {
        createPayment(activity, payPlatform).pay(payInfo, callResult)
    }

    private fun createPayment(activity: Activity, platform: PayPlatform): PayBusiness {
        // The when is exhaustive over PayPlatform, so a new enum constant will not compile until
        // it gets a branch here.
        return when (platform) {
            PayPlatform.ALIPAY -> AliPayBusiness(activity)
            PayPlatform.WXPAY -> WxPayBusiness(activity)
        }
    }
}
