/*
 * Wraps one shared WeChat API instance used to check the install, launch WeChat and share images.
 * isWxAppInstalled creates the instance lazily, and launchWxApp and shareImage call it first, so
 * any new method that uses wxApi must keep that order. Creating the instance also registers the
 * app. It also registers a receiver that registers the app again when WeChat broadcasts a refresh.
 */
package com.bytedance.minddance.android.wxapi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.widget.Toast
import com.bytedance.minddance.android.common.pay.WechatPayConfig
import com.bytedance.minddance.android.er.pay.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object WxUtil {
  /**
   * Reading this before isWxAppInstalled has run throws UninitializedPropertyAccessException.
   */
  private lateinit var wxApi: IWXAPI

  fun isWxAppInstalled(context: Context): Boolean {
      val proxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 12493)
      if (proxyResult.isSupported)
          return proxyResult.result as Boolean
      // The guard makes creation, app registration and receiver registration happen once per
      // process. Using the application context keeps the receiver from holding on to an activity.
      if(!::wxApi.isInitialized) {
       wxApi = WXAPIFactory.createWXAPI(context.applicationContext, WechatPayConfig.getAppId())
        wxApi.registerApp(WechatPayConfig.getAppId())
          // 收到微信的刷新广播时重新注册
           context.applicationContext.registerReceiver(WxAppRegisterReceiver(), IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
      }
    return wxApi.isWXAppInstalled
  }

  fun launchWxApp(context: Context): Boolean {
      val proxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 12494)
      if (proxyResult.isSupported)
          return proxyResult.result as Boolean
    return if (isWxAppInstalled(context)) {
    val intent = Intent()
    // The explicit component opens the WeChat launcher screen directly. FLAG_ACTIVITY_NEW_TASK is
    // needed because the context passed in may not be an Activity.
    intent.setComponent(ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"))
    intent.action = Intent.ACTION_MAIN
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    true
  } else {
  // When WeChat is not installed, a toast explains why and false tells the caller that nothing was
  // launched.
  Toast.makeText(context, R.string.pay_wx_app_install_tip, Toast.LENGTH_SHORT).show()
  false
  }
  }


  //  将Bitmap对象转化为PNG格式的ByteArray对象，用于传递到微信
  fun bitmapToPngBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
      val proxyResult = PatchProxy.proxy(arrayOf<Any>(bmp, (if (needRecycle) 1 else 0).toByte()), this, changeQuickRedirect, false, 12495)
      if (proxyResult.isSupported)
          return proxyResult.result as ByteArray?
      val output = ByteArrayOutputStream()
    // PNG is lossless, so compress ignores the quality value of 100.
    bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
    if (needRecycle) {
      bmp.recycle()
    }
    // The bytes are copied out before the stream is closed, so a failing close cannot lose the
    // result.
    val result: ByteArray = output.toByteArray()
    try {
    output.close()
    } catch (e: Exception) {
    e.printStackTrace()
    }
    return result
  }

  fun shareImage(activity: Activity, bitmap: Bitmap, scene: Int) {
      if (PatchProxy.proxy(arrayOf<Any>(activity, bitmap, scene), this, changeQuickRedirect, false, 12496).isSupported)
          return
    try {
      // This call also creates wxApi, which the sendReq below depends on.
      if (isWxAppInstalled(activity)) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // The thumbnail is a separate 150×150 copy. Because needRecycle is true, bitmapToPngBytes
        // recycles it, while the full bitmap stays in the image object.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        msg.thumbData = bitmapToPngBytes(thumbBitmap, true)
        // 构建Request
        val req = SendMessageToWX.Req()
        // The tag is "image_" plus the current milliseconds, so shares get distinct ids unless two
        // start in the same millisecond.
        req.transaction = "image_" + System.currentTimeMillis()
        req.message = msg
        req.scene = scene
        wxApi.sendReq(req)
      } else {
        Toast.makeText(activity, R.string.pay_wx_app_install_tip, Toast.LENGTH_SHORT).show()
      }
    } finally {
      // The caller's bitmap is recycled in every case, whether WeChat is installed or not, so the
      // caller must not use it after this call.
      bitmap.recycle()
    }
  }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

  private class WxAppRegisterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (PatchProxy.proxy(arrayOf<Any>(context, intent), this, changeQuickRedirect, false, 12502).isSupported)
            return
      // This receiver is only registered after wxApi is set, so this lateinit read is always
      // initialized.
      WxUtil.wxApi.registerApp(WechatPayConfig.getAppId())
    }
      companion object {
          @JvmField
          var changeQuickRedirect: ChangeQuickRedirect? = null
      }
  }
}
