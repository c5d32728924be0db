/*
 * Declares a single payment entry point that takes order data and reports an integer result code
 * to an optional callback.
 */
package com.bytedance.minddance.android.common.pay.business

import com.bytedance.minddance.android.common.pay.business.bean.PayInfo

interface PayBusiness {
    fun pay(payInfo: PayInfo, callback: ((Int) -> Unit)?)
}
