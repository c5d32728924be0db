/*
 * Receives the WeChat pay result code forwarded by the pay entry activity.
 */
package com.bytedance.minddance.android.wxapi

/**
 * 用于得到微信支付回调
 */
interface WxApiCallback {
  fun onPayResult(errCode: Int)
}
