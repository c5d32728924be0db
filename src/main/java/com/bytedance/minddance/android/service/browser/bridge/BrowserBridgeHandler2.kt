/*
 * Declares one method per page call: each takes the call's context first, then that call's own
 * arguments, already typed as String, Int, Boolean, Bitmap or JSONObject. An implementing screen
 * fills in every method and acts on the call there. getAppInfo is the only method that returns a
 * result; all the others return nothing. A nullable parameter may reach the implementation as
 * null, so the implementation has to handle that case.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.graphics.Bitmap
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import org.json.JSONObject

/** What the page's app.* calls ask of the browser; CommonJsBridge hands each call to one of these. */
interface BrowserBridgeHandler2 {
    fun quit(bridgeContext: c)
    fun enterGame(bridgeContext: c, campaignGameId: String, campaignId: String)
    fun shareWechat(bridgeContext: c, type: String, url: String, title: String, desc: String, imageUrl: String)
    fun enterCourseList(bridgeContext: c)
    fun enterGoodsList(bridgeContext: c)
    fun enterAllCourseList(bridgeContext: c, type: Int)
    fun changeMusic(bridgeContext: c, type: String)
    fun bugCourse(bridgeContext: c, type: String)
    fun removeView(bridgeContext: c)
    fun close(bridgeContext: c)
    fun saveFile(bridgeContext: c, url: String)
    fun setTitle(bridgeContext: c, payInfoStr: String, platformStr: String)
    fun appLogin(bridgeContext: c)
    /**
     * questionIndex and gameId are always given, while levelAnswers may be null.
     */
    fun goGameAnswer(bridgeContext: c, questionIndex: Int, gameId: String, levelAnswers: String?)
    fun enterProductionDetail(bridgeContext: c, id: String)
    fun playMiniVoice(bridgeContext: c, type: String)
    fun exchangeResult(bridgeContext: c, eventId: Int)
    fun getAddressInfo(bridgeContext: c)
    fun backHome(bridgeContext: c)
    fun enterLiveRoom(bridgeContext: c, liveId: Int, classId: String, lessonId: String, type: Int)
    fun adjustNavOpacity(bridgeContext: c, alpha: Int)
    /**
     * params arrives already parsed as a JSONObject, not as a string the implementation must read.
     */
    fun navigateToAppPage(bridgeContext: c, schema: String, params: JSONObject, isPopup: Boolean)
    fun updateTime(bridgeContext: c, time: Int)
    fun openUrl(bridgeContext: c, url: String?)
    fun updateTitleInfo(bridgeContext: c, title: String?, phone: String?)
    fun callPhone(bridgeContext: c, phone: String?)
    fun share(bridgeContext: c)
    fun shareWithSource(bridgeContext: c, source: Int)
    /**
     * bitmap may be null, so the implementation decides what to share when no image comes with the
     * name.
     */
    fun shareImage(bridgeContext: c, name: String, bitmap: Bitmap?)
    fun checkParentLock(bridgeContext: c)
    /**
     * The only member with a return value; both its context and its result may be null.
     */
    fun getAppInfo(bridgeContext: c?): BridgeResult?
    fun showCoinAnimation(bridgeContext: c, star: Int, marginEnd: Int, marginTop: Int, userCoinCount: Int, isReachLimit: Boolean)
    /**
     * trackEvent, hideLoading and showLoading, like getAppInfo, accept a null context, so their
     * implementations cannot count on having one; event and params may be null as well.
     */
    fun trackEvent(bridgeContext: c?, event: String?, params: JSONObject?)
    fun hideLoading(bridgeContext: c?)
    fun showLoading(bridgeContext: c?)
    fun shareGame(bridgeContext: c, shareId: String?, title: String?, gameId: Int, lessonId: String?)
    /**
     * Both url and chatToken may be null.
     */
    fun openChat(bridgeContext: c, url: String?, chatToken: String?)
    fun handleShareIcon(bridgeContext: c, type: Int)
    fun loadEvaluationResource(bridgeContext: c, type: String, param: String?)
    fun updateValue(bridgeContext: c, value: String)
    fun updateStatus(bridgeContext: c, status: Int)
}
