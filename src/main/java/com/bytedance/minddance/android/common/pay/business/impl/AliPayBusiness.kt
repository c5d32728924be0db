/*
 * Runs an Alipay payment for a given order string on an IO thread pool and reports a mapped
 * integer code through the callback. It builds an AliPayResult from the SDK's returned map and
 * passes it to AliPayStatusMapper.
 */
package com.bytedance.minddance.android.common.pay.business.impl

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.bytedance.minddance.android.common.pay.business.PayBusiness
import com.bytedance.minddance.android.common.pay.business.bean.AliPayResult
import com.bytedance.minddance.android.common.pay.business.bean.AliPayStatusMapper
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.dallaren.android.threadpool.PrekThreadPool

class AliPayBusiness(val activity: Activity) : PayBusiness {

    override fun pay(payInfo: PayInfo, callback: ((Int) -> Unit)?) {
        startPay(payInfo, callback)
    }

    private fun startPay(payInfo: PayInfo, callback: ((Int) -> Unit)?) {
        //启动线程
        PrekThreadPool.io().execute {
            if (!TextUtils.isEmpty(payInfo.payUrl)) {
                val alipay = PayTask(activity)
                // payV2 returns only after the payment flow ends, so this worker thread waits on
                // it.
                val map = alipay.payV2(payInfo.payUrl, true)
                callback?.invoke(AliPayStatusMapper.mapAliPayResult(AliPayResult(map)))

            } else {
                // An empty payment string skips the SDK and reports -5.
                callback?.invoke(-5)
            }
        }
    }


}
