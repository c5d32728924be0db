/*
 * Exposes a set of "app.*" bridge methods, registered by name through @BridgeMethod, and passes
 * nearly all of them to a BrowserBridgeHandler2 that is held weakly. Each call hands over its
 * bridgeContext and parameters. attachBridgeHandler must run first. Until it does, handlerRef is
 * null and the handler side of every forwarding method does nothing, although some of those
 * methods still call bridgeContext.a. The methods come in three kinds: some forward and then call
 * bridgeContext.a with BridgeResult.a.a() themselves, some only forward and leave any reply to the
 * handler, and a few (getImg, getWebviewLoadStep, log) do their work here. The no-argument
 * overrides at the end relay to the handler only when it is also an a_2.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.Lifecycle
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.service.webx.WebViewTracker
import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.js.b_2
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import com.dallaren.android.log.LogDelegator
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Registered method names come from the annotations, not the Kotlin names. Several pairs differ:
 * app.quit runs jsHideLoading, app.enterGame runs close, and app.enterAllCourseList runs
 * setSwipeDisabled.
 */
class CommonJsBridge : a_2() {

  /**
   * The single lookup point for every forwarding method. Each call re-reads it with get(), so a
   * missing or collected handler turns the forward into a no-op instead of a crash.
   */
  private var handlerRef: WeakReference<BrowserBridgeHandler2>? = null
  /**
   * Set to the same object as handlerRef. The methods in this class read only handlerRef.
   */
  private var bridgeHandler: BrowserBridgeHandler2? = null

  /**
   * Calling this again replaces both references, so later calls go to the newest handler. The two
   * page-visibility names are passed with "public" before b_2.a.a receives this bridge and the
   * given lifecycle.
   */
  fun attachBridgeHandler(bridgeHandler: BrowserBridgeHandler2, lifeCycle: Lifecycle) {
    handlerRef = WeakReference(bridgeHandler)
    this.bridgeHandler = bridgeHandler
    com.bytedance.sdk.bridge.e.a.a("app.onPageVisible", "public")
    com.bytedance.sdk.bridge.e.a.a("app.onPageInvisible", "public")
    b_2.a.a(this, lifeCycle)
  }

  @BridgeMethod(
    a = "app.quit",
    b = "public",
  )
  /**
   * Serves app.quit by calling the handler's quit. It then calls bridgeContext.a with
   * BridgeResult.a.a() even when no handler was reachable.
   */
  fun jsHideLoading(@BridgeContext bridgeContext: c) {
    handlerRef?.get()?.quit(bridgeContext)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.enterGame",
    b = "public",
  )
  /**
   * Serves app.enterGame. Both ids go to enterGame in the order campaignGameId, campaignId,
   * followed by the same bridgeContext.a call as app.quit.
   */
  fun close(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "campaign_game_id") campaignGameId: String,
    @BridgeParam(a = "campaign_id") campaignId: String,
  ) {
    handlerRef?.get()?.enterGame(bridgeContext, campaignGameId, campaignId)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.share",
    b = "public",
  )
  /**
   * Serves app.share. The five string parameters go to shareWechat in declaration order (type,
   * url, title, desc, imageUrl), and bridgeContext.a is then called here.
   */
  fun share(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
    @BridgeParam(a = "url") url: String,
    @BridgeParam(a = "title") title: String,
    @BridgeParam(a = "desc") desc: String,
    @BridgeParam(a = "image_url") imageUrl: String,
  ) {
    handlerRef?.get()
      ?.shareWechat(bridgeContext, type, url, title, desc, imageUrl)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.enterGoodsList",
    b = "public",
  )
  fun enterGoodsList(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.enterGoodsList(bridgeContext)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.enterCourseList",
    b = "public",
  )
  fun enterCourseList(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.enterCourseList(bridgeContext)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.enterAllCourseList",
    b = "public",
  )
  /**
   * Serves app.enterAllCourseList. Unlike the other "type" parameters it takes an Int and hands it
   * to enterAllCourseList.
   */
  fun setSwipeDisabled(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: Int,
  ) {
    handlerRef?.get()?.enterAllCourseList(bridgeContext, type)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.changeMusic",
    b = "public",
  )
  /**
   * Passes the string type through to changeMusic unchanged, then calls bridgeContext.a.
   */
  fun changeMusic(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
  ) {
    handlerRef?.get()?.changeMusic(bridgeContext, type)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.bugCourse",
    b = "public",
  )
  fun bugCourse(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
  ) {
    handlerRef?.get()?.bugCourse(bridgeContext, type)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.feedBack",
    b = "public",
  )
  /**
   * Serves app.feedBack by calling the handler's removeView.
   */
  fun feedBack(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.removeView(bridgeContext)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.applyUpWX",
    b = "public",
  )
  /**
   * Serves app.applyUpWX by calling the handler's close.
   */
  fun applyUpWX(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.close(bridgeContext)
    bridgeContext.a(BridgeResult.a.a())
  }

  @BridgeMethod(
    a = "app.saveImg",
    b = "public",
  )
  /**
   * From this method on, forwarding methods make no bridgeContext.a call of their own. Any reply
   * must come from the handler through the bridgeContext it receives.
   */
  fun saveImg(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "url") url: String,
  ) {
    handlerRef?.get()?.saveFile(bridgeContext, url)
  }

  @BridgeMethod(
    a = "app.appPay",
    b = "public",
  )
  /**
   * Serves app.appPay. The "params" string comes first and "payWay" second when both go to the
   * handler's setTitle.
   */
  fun payOrder(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "params") payInfoStr: String,
    @BridgeParam(a = "payWay") platformStr: String,
  ) {
    handlerRef?.get()?.setTitle(bridgeContext, payInfoStr, platformStr)
  }

  @BridgeMethod(
    a = "app.appLogin",
    b = "public",
  )
  fun appLogin(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.appLogin(bridgeContext)
  }

  @BridgeMethod(
    a = "app.goAnswer",
    b = "public",
  )
  /**
   * Logs levelAnswers at debug level before forwarding index, gameId and levelAnswers in that
   * order.
   */
  fun goGameAnswer(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "index") index: Int,
    @BridgeParam(a = "game_id") gameId: String,
    @BridgeParam(a = "level_answers") levelAnswers: String,
  ) {
    MLogger.logDebug(TAG, "goGameAnswer levelAnswers=$levelAnswers")
    handlerRef?.get()?.goGameAnswer(bridgeContext, index, gameId, levelAnswers)
  }

  @BridgeMethod(
    a = "app.enterProductionDetail",
    b = "public",
  )
  fun enterProductionDetail(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "id") id: String,
  ) {
    handlerRef?.get()?.enterProductionDetail(bridgeContext, id)
  }

  @BridgeMethod(
    a = "app.getAddressInfo",
    b = "public",
  )
  fun getAddressInfo(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.getAddressInfo(bridgeContext)
  }

  @BridgeMethod(
    a = "app.exchangeResult",
    b = "public",
  )
  fun exchangeResult(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "status") status: Int,
  ) {
    handlerRef?.get()?.exchangeResult(bridgeContext, status)
  }

  @BridgeMethod(
    a = "app.playMiniVoice",
    b = "public",
  )
  fun playMiniVoice(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
  ) {
    handlerRef?.get()?.playMiniVoice(bridgeContext, type)
  }

  @BridgeMethod(
    a = "app.backHome",
    b = "public",
  )
  fun backHome(
    @BridgeContext bridgeContext: c,
  ) {
    handlerRef?.get()?.backHome(bridgeContext)
  }

  @BridgeMethod(
    a = "app.enterRoom",
    b = "public",
  )
  /**
   * Serves app.enterRoom. The debug line leaves out classIndex, but all four values are forwarded.
   */
  fun enterLiveRoom(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: Int,
    @BridgeParam(a = "class_id") classId: String,
    @BridgeParam(a = "lesson_id") lessonId: String,
    @BridgeParam(a = "classIndex") classIndex: Int,
  ) {
    MLogger.logDebug(
      TAG,
      "CommonJsBridgeModuleModuleImp.enterLiveRoom: type=$type ,ClassId=$classId,lessonId=$lessonId"
    )
    handlerRef?.get()?.enterLiveRoom(bridgeContext, type, classId, lessonId, classIndex)

  }

  @BridgeMethod(
    a = "app.navOpacity",
    b = "public",
  )
  fun adjustNavOpacity(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "opacity") opacity: Int,
  ) {
    MLogger.logDebug(TAG, "CommonJsBridgeModuleModuleImp.adjustNavOpacity: opacity=$opacity ")
    handlerRef?.get()?.adjustNavOpacity(bridgeContext, opacity)

  }

  @BridgeMethod(
    a = "app.navigateToAppPage",
    b = "public",
  )
  /**
   * Here "params" arrives as a JSONObject rather than a string and goes to navigateToAppPage
   * together with schema and isPopup.
   */
  fun navigateToAppPage(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "schema") schema: String,
    @BridgeParam(a = "params") params: JSONObject,
    @BridgeParam(a = "isPopup") isPopup: Boolean,
  ) {
    handlerRef?.get()?.navigateToAppPage(bridgeContext, schema, params, isPopup)
  }

  @BridgeMethod(
    a = "app.showShare",
    b = "public",
  )
  /**
   * Serves app.showShare. data may be null, and it is logged and passed to openUrl as it is.
   */
  fun showShareDialog(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "data") data: String?,
  ) {
    MLogger.logDebug(TAG, "showShareDialog data$data")
    handlerRef?.get()?.openUrl(bridgeContext, data)
  }

  @BridgeMethod(
    a = "app.shareToWxMoment",
    b = "public",
  )
  /**
   * Serves app.shareToWxMoment. It takes no parameters and calls the handler's share.
   */
  fun shareToWxMoment(@BridgeContext bridgeContext: c) {
    MLogger.logDebug(TAG, "shareToWxMoment")
    handlerRef?.get()?.share(bridgeContext)
  }

  @BridgeMethod(
    a = "app.shareToWx",
    b = "public",
  )
  /**
   * Serves app.shareToWx by passing the Int type to shareWithSource.
   */
  fun shareToWx(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: Int,
  ) {
    MLogger.logDebug(TAG, "shareToWx type $type")
    handlerRef?.get()?.shareWithSource(bridgeContext, type)
  }

  @BridgeMethod(
    a = "app.getImg",
    b = "public",
  )
  /**
   * Serves app.getImg. The Bitmap is built here rather than in the handler, so the handler's
   * shareImage receives a ready image together with name.
   */
  fun getImage(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "name") name: String,
    @BridgeParam(a = "data") data: String,
  ) {
    MLogger.logDebug(TAG, "getImage name=$name, data=$data")
    // Strip the data-URI prefix before decoding the base64 payload
    val imgStr = data.replace("data:image/png;base64,", "")
      .replace("data:image/jpeg;base64,", "")
    val decodedString: ByteArray = Base64.decode(imgStr, Base64.DEFAULT)
    // The whole decoded array is used, from offset 0 with length decodedString.size.
    val decodedByte: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    handlerRef?.get()?.shareImage(bridgeContext, name, decodedByte)
  }

  @BridgeMethod(
    a = "app.navScrollTop",
    b = "public",
  )
  /**
   * Serves app.navScrollTop by passing value to the handler's updateTime.
   */
  fun navScrollTop(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "value") value: Int,
  ) {
    MLogger.logDebug(TAG, "navScrollTop value=$value")
    handlerRef?.get()?.updateTime(bridgeContext, value)
  }

  @BridgeMethod(
    a = "app.shareReportWithWeeklyInfo",
    b = "public",
  )
  /**
   * Serves app.shareReportWithWeeklyInfo by passing the data string to the handler's callPhone.
   */
  fun getReportWeeklyInfo(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "data") data: String,
  ) {
    MLogger.logDebug(TAG, "showReportDialog data $data")
    handlerRef?.get()?.callPhone(bridgeContext, data)
  }

  @BridgeMethod(
    a = "app.sendData",
    b = "public",
  )
  /**
   * Serves app.sendData. type and data go to openChat after a debug line that also prints
   * bridgeContext.
   */
  fun sendData(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
    @BridgeParam(a = "data") data: String,
  ) {
    MLogger.logDebug(
      TAG,
      "sendData() called with: " + "bridgeContext = [" + bridgeContext + "], type = [" + type + "], " + "data = " + "[" + data + "]"
    )
    handlerRef?.get()?.openChat(bridgeContext, type, data)
  }

  @BridgeMethod(
    a = "app.openParentLock",
    b = "public",
  )
  fun openParentLock(
    @BridgeContext bridgeContext: c,
  ) {
    // Serves app.openParentLock by calling the handler's checkParentLock.
    handlerRef?.get()?.checkParentLock(bridgeContext)
  }

  @BridgeMethod(
    a = "app.getAppInfo",
    b = "protected",
    c = "SYNC",
  )
  /**
   * The only method marked "protected" and "SYNC". It returns the handler's result directly
   * instead of calling bridgeContext.a, and returns null when no handler is reachable.
   */
  fun getAppInfo(@BridgeContext bridgeContext: c): BridgeResult? =
    handlerRef?.get()?.getAppInfo(bridgeContext)

  @BridgeMethod(
    a = "app.doMotivate",
    b = "public",
  )
  /**
   * Serves app.doMotivate. All five values go to showCoinAnimation in declaration order: star,
   * marginEnd, marginTop, userCoinCount, isReachLimit.
   */
  fun doMotivate(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "star") star: Int,
    @BridgeParam(a = "marginEnd") marginEnd: Int,
    @BridgeParam(a = "marginTop") marginTop: Int,
    @BridgeParam(a = "userCoinCount") userCoinCount: Int,
    @BridgeParam(a = "isReachLimit") isReachLimit: Boolean,
  ) {
    handlerRef?.get()
      ?.showCoinAnimation(bridgeContext, star, marginEnd, marginTop, userCoinCount, isReachLimit)
  }

  @BridgeMethod(
    a = "app.pageRenderSuccess",
    b = "public",
  )
  /**
   * Serves app.pageRenderSuccess. path and url may be null and go to updateTitleInfo unchanged.
   */
  fun pageRenderSuccess(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "path") path: String?,
    @BridgeParam(a = "url") url: String?,
  ) {
    handlerRef?.get()?.updateTitleInfo(bridgeContext, path, url)
  }

  @BridgeMethod(
    a = "app.pageRenderFailure",
    b = "public",
  )
  /**
   * Serves app.pageRenderFailure. path, url, errNo and errTips go to the handler's shareGame.
   */
  fun pageRenderFailure(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "path") path: String?,
    @BridgeParam(a = "url") url: String?,
    @BridgeParam(a = "err_no") errNo: Int,
    @BridgeParam(a = "err_tips") errTips: String?,
  ) {
    handlerRef?.get()?.shareGame(bridgeContext, path, url, errNo, errTips)
  }

  @BridgeMethod(
    a = "app.getWebviewLoadStep",
    b = "public",
  )
  /**
   * Does not use the handler, so it answers even before attachBridgeHandler. The reply holds one
   * key, loadStart, set from WebViewTracker.getBaseTime().
   */
  fun getWebViewLoadStep(@BridgeContext bridgeContext: c) {
    val json = JSONObject()
    json.put("loadStart", WebViewTracker.getBaseTime())
    bridgeContext.a(BridgeResult.a.a(json))
  }

  @BridgeMethod(
      a = "app.track",
      b = "public",
  )
  /**
   * Here the bridgeContext itself is nullable, as are the event name and params, and all three go
   * to trackEvent unchecked.
   */
  fun track(
      @BridgeContext bridgeContext: c?,
      @BridgeParam(a = "event") eventName: String?,
      @BridgeParam(a = "params") params: JSONObject?,
  ) {
    handlerRef?.get()?.trackEvent(bridgeContext, eventName, params)
  }

  @BridgeMethod(
    a = "app.showLoading",
    b = "public",
  )
  fun showLoading(@BridgeContext bridgeContext: c) {
    handlerRef?.get()?.showLoading(bridgeContext)
  }

  @BridgeMethod(
    a = "app.hideLoading",
    b = "public",
  )
  fun hideLoading(@BridgeContext bridgeContext: c) {
    handlerRef?.get()?.hideLoading(bridgeContext)
  }

  @BridgeMethod(
    a = "app.handleShareIcon",
    b = "public",
  )
  fun handleShareIcon(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: Int,
  ) {
    handlerRef?.get()?.handleShareIcon(bridgeContext, type)
  }

  @BridgeMethod(
    a = "app.loadEvaluationResource",
    b = "public",
  )
  /**
   * type is required, but url may be null when both go to loadEvaluationResource.
   */
  fun loadEvaluationResource(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: String,
    @BridgeParam(a = "url") url: String?,
  ) {
    handlerRef?.get()?.loadEvaluationResource(bridgeContext, type, url)
  }

  @BridgeMethod(
    a = "app.setBackIconColor",
    b = "public",
  )
  /**
   * Serves app.setBackIconColor by passing value to the handler's updateValue.
   */
  fun setBackIconColor(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "value") value: String,
  ) {
    handlerRef?.get()?.updateValue(bridgeContext, value)
  }

  @BridgeMethod(
    a = "app.log",
    b = "public",
  )
  /**
   * Handled here without the handler. Any level outside 0..4, for example 7 or -1, falls to the
   * else branch and logs at debug, the same as 1.
   */
  fun log(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "tag") tag: String,
    @BridgeParam(a = "msg") msg: String,
    @BridgeParam(a = "level") level: Int,
  ) {
    // Levels from the page: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
    when (level) {
      0 -> LogDelegator.v(tag, msg)
      1 -> LogDelegator.d(tag, msg)
      2 -> LogDelegator.i(tag, msg)
      3 -> LogDelegator.w(tag, msg)
      4 -> LogDelegator.e(tag, msg)
      else -> LogDelegator.d(tag, msg)
    }
  }

  @BridgeMethod(
    a = "app.showNav",
    b = "public",
  )
  /**
   * Serves app.showNav by passing the Int type to the handler's updateStatus.
   */
  fun showNav(
    @BridgeContext bridgeContext: c,
    @BridgeParam(a = "type") type: Int,
  ) {
    handlerRef?.get()?.updateStatus(bridgeContext, type)
  }

  /**
   * Each no-argument override below follows one pattern. It calls the method of the same name on
   * the handler only when the handler is still reachable and is also an a_2. Otherwise the
   * override does nothing.
   */
  override fun d() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.d()
    }
  }

  /**
   * Same relay pattern as d, for h_.
   */
  override fun h_() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.h_()
    }
  }

  /**
   * Same relay pattern as d, for g.
   */
  override fun g() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.g()
    }
  }

  /**
   * Same relay pattern as d, for e.
   */
  override fun e() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.e()
    }
  }

  /**
   * Same relay pattern as d, for a.
   */
  override fun a() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.a()
    }
  }

  /**
   * Same relay pattern as d, for h.
   */
  override fun h() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.h()
    }
  }

  /**
   * Same relay pattern as d, for b.
   */
  override fun b() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.b()
    }
  }

  /**
   * Same relay pattern as d, for i.
   */
  override fun i() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.i()
    }
  }

  /**
   * Same relay pattern as d, for j.
   */
  override fun j() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.j()
    }
  }

  /**
   * Same relay pattern as d, for c.
   */
  override fun c() {
    val handler = handlerRef?.get()
    if (handler is a_2) {
      handler.c()
    }
  }

  companion object {
    /**
     * The tag used by every MLogger.logDebug call in this class.
     */
    const val TAG = "BridgeMethod"
  }
}
