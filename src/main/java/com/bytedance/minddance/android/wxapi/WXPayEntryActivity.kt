/*
 * Receives the WeChat pay result as the Activity that the WeChat SDK starts. onCreate and
 * onNewIntent both pass the incoming intent to the SDK, which calls back onReq or onResp on this
 * object. onResp forwards the error code to the callback held in WxApiManager, clears that
 * callback, and closes this page so the user returns to the previous screen.
 */
package com.bytedance.minddance.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.minddance.android.common.pay.WechatPayConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 处理微信支付回调
 * 1.访问微信 open SDK 入口 wxApi.handleIntent
 * 2.微信 SDK 返回支付结果到这里页面 onResp()
 * 3.调用 callback.onPayResult
 * 4.关闭当前页面，留在原来的页面
 */

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
  private var wxApi: IWXAPI? = null

  public override fun onCreate(savedInstanceState: Bundle?) {

      if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 12487).isSupported)
          return

    super.onCreate(savedInstanceState)
    wxApi = WXAPIFactory.createWXAPI(this, WechatPayConfig.getAppId())
    wxApi?.handleIntent(intent, this)
  }

  public override fun onNewIntent(intent: Intent) {
      if (PatchProxy.proxy(arrayOf<Any>(intent), this, changeQuickRedirect, false, 12488).isSupported)
          return
    super.onNewIntent(intent)
    // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
    setIntent(intent)
    wxApi?.handleIntent(intent, this)
  }

  override fun onReq(req: BaseReq) {
      // Requests from WeChat are ignored, because only pay responses matter here.
      if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 12489).isSupported)
          return
  }

  override fun onResp(resp: BaseResp) {
      if (PatchProxy.proxy(arrayOf<Any>(resp), this, changeQuickRedirect, false, 12490).isSupported)
          return
    WxApiManager.callback?.onPayResult(resp.errCode)
    // Clearing after one use means a later response finds no callback instead of reaching a stale
    // one.
    WxApiManager.callback = null
    finish()
  }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
