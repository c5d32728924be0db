/*
 * Starts a WeChat payment and relays its asynchronous result back as an integer code. The call
 * first checks that WeChat is installed. It then stores a WxPayCallback in WxApiManager's shared
 * callback slot and registers the app. Finally it sends a PayReq built from PayInfo. The result
 * arrives later through WxApiManager, and WxPayCallback normalizes it with AliPayStatusMapper
 * before invoking the caller's callback.
 */
package com.bytedance.minddance.android.common.pay.business.impl

import android.app.Activity
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.pay.WechatPayConfig
import com.bytedance.minddance.android.common.pay.business.PayBusiness
import com.bytedance.minddance.android.common.pay.business.bean.AliPayStatusMapper
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.wxapi.WxApiCallback
import com.bytedance.minddance.android.wxapi.WxApiManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPayBusiness(private val activity: Activity) : PayBusiness {
    override fun pay(payInfo: PayInfo, callback: ((Int) -> Unit)?) {
        sendPayRequest(payInfo, callback)
    }

    private fun registerCallback(callback: ((Int) -> Unit)?) {
        // This is a single shared slot, so a newer payment replaces the callback of any earlier
        // one that has not yet returned.
        WxApiManager.callback = WxPayCallback(callback)
    }

    private fun sendPayRequest(payInfo: PayInfo, callback: ((Int) -> Unit)?) {
        //微信支付
        val api = WXAPIFactory.createWXAPI(activity, WechatPayConfig.getAppId(), true)
        // If WeChat is missing, the callback gets -5 right away, a toast is shown, and no callback
        // is stored.
        if (!api.isWXAppInstalled) {
            //没有安装微信
            callback?.invoke(-5)
            showToastText("未安装微信")
            MLogger.logDebug(TAG, "wxPay: wx not installed")
            return
        }
        // The callback must be stored before sendReq so that the result of this request has
        // somewhere to land.
        registerCallback(callback)
        api.registerApp(WechatPayConfig.getAppId())
        val request = PayReq().apply {
            appId = payInfo.appId
            partnerId = payInfo.partnerId
            prepayId = payInfo.prepayId
            packageValue = payInfo.mPackage
            nonceStr = payInfo.nonceStr
            timeStamp = payInfo.timeStamp
            sign = payInfo.sign
        }
        api.sendReq(request)
        MLogger.logDebug(TAG, "wxPay: open wx")
    }

    /**
     * Adapts WxApiCallback to the plain lambda and converts the WeChat error code with
     * normalizeCode.
     */
    class WxPayCallback(private val callback: ((Int) -> Unit)?) : WxApiCallback {
        override fun onPayResult(errorCode: Int) {
            MLogger.logDebug(TAG, "wxPay: callback errorCode=${errorCode}")
            callback?.invoke(AliPayStatusMapper.normalizeCode(errorCode))
        }
    }

    companion object {
        /**
         * This is the log tag shared by the payment flow and its nested callback.
         */
        val TAG: String = WxPayBusiness::class.java.simpleName
    }
}
