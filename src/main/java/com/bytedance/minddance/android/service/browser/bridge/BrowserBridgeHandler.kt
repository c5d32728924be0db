/*
 * Turns calls from a web page's JavaScript bridge into native actions: router navigation through
 * i.a(...), payment, login, address picking, sharing, the parent lock dialog, voice tips, resource
 * preloading and UI changes on a BrowserActivity. Most methods do nothing when bridgeContext.d()
 * is null, and send their answer back through bridgeContext.a(...), often from a callback that
 * runs later. Two flows keep state between calls. appLogin leaves pendingAction for the start hook
 * d() to run once, and getAddressInfo stores its context in addressListener, which answers when
 * MineInfoNotifier reports new user info. The lifecycle overrides add and remove that listener and
 * stop or release the shared voice player.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.navigation.LauncherHelper
import com.bytedance.minddance.android.common.pay.PayManager
import com.bytedance.minddance.android.common.pay.PayPlatform
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.er.mine.api.MineInfoNotifier
import com.bytedance.minddance.android.er.mine.api.MineInfoObserver
import com.bytedance.minddance.android.er.ui.ImageShareHandler
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadImpl
import com.bytedance.minddance.android.service.ImageShareHelper
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.PointsNavigator
import com.bytedance.minddance.android.ui.util.ImageSaver
import com.bytedance.minddance.android.ui.util.showParentLockDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import com.google.gson.Gson
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.ScreenUtils
import com.ss.android.common.applog.AppLog
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/** Older callers name this handler BaseJsBridgeHandler. */
typealias BaseJsBridgeHandler = BrowserBridgeHandler

open class BrowserBridgeHandler : a_2(), BrowserBridgeHandler2 {
    // Keys of the JSON objects sent back to the page
    private companion object {
        /**
         * STATUS is used by the address listener, appLogin and checkParentLock; setTitle and
         * loadEvaluationResource write the same "status" key as a literal.
         */
        private const val STATUS = "status"
        private const val ADDR_INFO = "addrInfo"
        private const val ADDR = "addr"
        private const val NAME = "name"
        private const val TEL = "tel"
        private const val ID = "id"
        /**
         * Used only as the log prefix in getAppInfo.
         */
        private const val TAG = "BridgeMethod"
    }

    // Runs on the next start of the page, e.g. after returning from login
    private var pendingAction: (() -> Unit)? = null

    /**
     * Set from outside; shareImage hands its bitmap here, so while this is null shared bitmaps are
     * dropped.
     */
    var shareCallback: ImageShareHelper? = null

    /**
     * One player serves every playMiniVoice call; the listener installed in b() releases it when a
     * clip ends or fails.
     */
    private var voicePlayer = VoiceTipsPlayer()

    /**
     * Holds only the context from the latest getAddressInfo call. It is not cleared after
     * answering, so each later user info change answers that same context again; before any
     * getAddressInfo call, changes are ignored.
     */
    private val addressListener = object : MineInfoObserver {
        private var callback: c? = null

        fun setCallback(callback: c?) {
            this.callback = callback
        }

        // Sends {"status":"1","addrInfo":{"addr","name","tel","id"}}; note that status is the
        // string "1" here, while the other methods put numbers.
        override fun onUserInfoChanged(address: String, name: String, tel: String, id: String) {
            MLogger.logWarning("${this@BrowserBridgeHandler}.onGetAddressInfo 82: ")
            val jsonObject = JSONObject()
            jsonObject.put(STATUS, "1")
            val addrObj = JSONObject()
            addrObj.put(ADDR, address)
            addrObj.put(NAME, name)
            addrObj.put(TEL, tel)
            addrObj.put(ID, id)
            jsonObject.put(ADDR_INFO, addrObj)
            callback?.a(BridgeResult.a.a(jsonObject))
        }
    }

    /**
     * Logs and finishes bridgeContext.d() when it is non-null; the page gets no answer.
     */
    override fun quit(bridgeContext: c) {
        h.b("BrowserActivity", "quit")
        bridgeContext.d()?.finish()
    }

    override fun enterGame(bridgeContext: c, campaignGameId: String, campaignId: String) {
        h.b(
            "BrowserActivity",
            "enterGame campaignGameId:$campaignGameId campaignId:$campaignId"
        )
        bridgeContext.d()
    }

    @Suppress("LongParameterList")
    override fun shareWechat(
        bridgeContext: c,
        type: String,
        url: String,
        title: String,
        desc: String,
        imageUrl: String
    ) {
        h.b(
            "BrowserActivity",
            "shareWechat type:$type url:$url title:$title desc:$desc imageUrl:$imageUrl"
        )
    }

    override fun enterCourseList(bridgeContext: c) {
        h.b("BrowserActivity", "enterCourseList")
    }

    /**
     * Opens the purchase route with key_buy_trial_and_open_level set to true; no answer is sent.
     */
    override fun enterGoodsList(bridgeContext: c) {
        h.b("BrowserActivity", "enterGoodsList")
        bridgeContext.d()?.let {
            i.a(it, "//course/purchase")
                .a("key_buy_trial_and_open_level", true)
                .a()
        }
    }

    override fun enterAllCourseList(bridgeContext: c, type: Int) {
        h.b("BrowserActivity", "enterAllCourseList type:$type")
        bridgeContext.d()?.let { i.a(it, "//course/main").a() }
    }

    override fun changeMusic(bridgeContext: c, type: String) {
        h.b("BrowserActivity", "changeMusic type:$type")
    }

    /**
     * The page's type string goes into the qr_code route as key_course_text_type.
     */
    override fun bugCourse(bridgeContext: c, type: String) {
        h.b("BrowserActivity", "bugCourse type:$type")
        bridgeContext.d()?.let {
            i.a(it, "//course/qr_code")
                .a("key_course_text_type", type)
                .a()
        }
    }

    /**
     * Opens the //mine/feedback route and sends no answer.
     */
    override fun removeView(bridgeContext: c) {
        bridgeContext.d()?.let {
            i.a(it, "//mine/feedback").a()
        }
    }

    /**
     * Ignores the context: it reads the find_no_we_chat string from the application resources and
     * shows it through LauncherHelper.showWeChatToast.
     */
    override fun close(bridgeContext: c) {
        val toast =
            AppConfigDelegate.getApplication().resources.getString(R.string.find_no_we_chat)
        LauncherHelper.showWeChatToast(toast)
    }

    /**
     * The cast of null picks the BridgeResult overload. A saved image answers with the JSONObject
     * form and a failed save with the String form; the other methods use the same pattern.
     */
    override fun saveFile(bridgeContext: c, url: String) {
        bridgeContext.d()?.let {
            ImageSaver.saveImageFromUrl(it, url) { success ->
                if (success) {
                    bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
                } else bridgeContext.a(BridgeResult.a.a(null as String?))
            }
        }
    }

    @Suppress("LongMethod")
    override fun setTitle(bridgeContext: c, payInfoStr: String, platformStr: String) {
        // Starts a payment. Gson parses payInfoStr into PayInfo and throws on malformed JSON; if
        // it yields null, nothing happens and the page gets no answer.
        bridgeContext.d()?.let { activity ->
            Gson().fromJson(payInfoStr, PayInfo::class.java)?.let { payInfo ->
                when (platformStr) {
                    "1" -> {
                        // "1" maps to WXPAY and "11" to ALIPAY. Any other string gives null, which
                        // stops the ?.let chain, so the page never hears back.
                        PayPlatform.WXPAY
                    }

                    "11" -> {
                        PayPlatform.ALIPAY
                    }

                    else -> {
                        null
                    }
                }?.let { payPlatform ->
                    PayManager.pay(activity, payInfo, payPlatform) {
                        // it is PayManager's status code: 0 answers {"status":0}, and any other
                        // value, for example -1, answers with "error" and {"status":-1}.
                        val jsonObject = JSONObject()
                        jsonObject.put("status", it)
                        if (it == 0) {
                            bridgeContext.a(BridgeResult.a.a(jsonObject))
                        } else {
                            bridgeContext.a(BridgeResult.a.a("error", jsonObject))
                        }
                        // User info is fetched again after every payment outcome, success or not.
                        UserInfoDelegate.fetchUserInfo(false, false)
                    }
                }
            }
        }
    }

    override fun appLogin(bridgeContext: c) {
        bridgeContext.d()?.let {
            // If bridgeContext.d() is null, neither the login route nor the pending action is set
            // up.
            i.a(it, "//login/main").a("EXTRA_LOGIN_WITHOUT_FILL_USER_INFO", true).a()
            MLogger.logWarning("$this.appLogin 205: ")
            // The answer is deferred to the next start hook. The action clears pendingAction
            // before answering, so it runs once. A second appLogin before that start replaces the
            // first, and only the later context gets an answer.
            pendingAction = {
                MLogger.logWarning("$this.appLogin 207: ")
                pendingAction = null
                val isLogin = UserInfoDelegate.isLogin()
                val status = if (isLogin) {
                    // Status 0 when logged in, -1 otherwise; the -1 case also carries "error".
                    0
                } else {
                    -1
                }
                val jsonObject = JSONObject()
                jsonObject.put(STATUS, status)
                if (isLogin) {
                    bridgeContext.a(BridgeResult.a.a(jsonObject))
                } else {
                    bridgeContext.a(BridgeResult.a.a("error", jsonObject))
                }
            }
        }
    }

    override fun goGameAnswer(
        bridgeContext: c,
        questionIndex: Int,
        gameId: String,
        levelAnswers: String?
    ) {
        h.b(
            "BrowserActivity",
            "goGameAnswer gameId:$gameId index:$questionIndex"
        )
        bridgeContext.d()?.let {
            // levelAnswers may be null and is passed into the route as is.
            i.a(it, "//course/game").apply {
                a("gameId", gameId)
                a("index", questionIndex)
                a("levelAnswers", levelAnswers)
            }.a()
        }
    }

    override fun enterProductionDetail(bridgeContext: c, id: String) {
        MLogger.logWarning("$this.enterProductionDetail 236: ")
        // Routes through the application, not the activity, so this works when bridgeContext.d()
        // is null. A logged-out user is sent to login and the page is answered at once with the
        // String form, before login finishes.
        if (UserInfoDelegate.isLogin()) {
            i.a(AppConfigDelegate.getApplication(), "//mall/good_detail").apply {
                a("key_good_id", id)
                // The goods detail page is opened with its button hidden.
                a("key_activity_detail_show_button", false)
            }.a()
            bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
        } else {
            i.a(AppConfigDelegate.getApplication(), "//login/main").a()
            bridgeContext.a(BridgeResult.a.a(null as String?))
        }
    }

    /**
     * Plays a sound only for type "exchangeSuccess", but answers for every type. If the host is
     * not a FragmentActivity, nothing plays and no answer is sent.
     */
    override fun playMiniVoice(bridgeContext: c, type: String) {
        MLogger.logWarning("$this.playMiniVoice 240: ")
        (bridgeContext.d() as? FragmentActivity)?.let { activity ->
            if (type == "exchangeSuccess") {
                voicePlayer.play(activity, R.raw.mall_voice_activity_exchange_goods_success)
            }
            bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
        }
    }

    override fun exchangeResult(bridgeContext: c, eventId: Int) {
        MLogger.logWarning("$this.exchangeResult 275: ")
        // Needs a non-null bridgeContext.d() even though the login route uses the application.
        bridgeContext.d()?.let {
            if (UserInfoDelegate.isLogin()) {
                bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
            } else {
                i.a(AppConfigDelegate.getApplication(), "//login/main").a()
                bridgeContext.a(BridgeResult.a.a(null as String?))
            }
        }
    }

    /**
     * When logged in, the answer comes later from addressListener.onUserInfoChanged, after the
     * address page reports a change. When logged out, it opens login and answers immediately with
     * the String form.
     */
    override fun getAddressInfo(bridgeContext: c) {
        MLogger.logWarning("$this.getAddressInfo 270: ")
        bridgeContext.d()?.let {
            if (UserInfoDelegate.isLogin()) {
                // Must be set before the address page opens, so that a change reported from it
                // reaches this context.
                addressListener.setCallback(bridgeContext)
                i.a(it, "//mine/address")
                    .a("key_address_callback", true)
                    .a("isFromGGLMall", true)
                    .a()
            } else {
                i.a(AppConfigDelegate.getApplication(), "//login/main").a()
                bridgeContext.a(BridgeResult.a.a(null as String?))
            }
        }
    }

    override fun backHome(bridgeContext: c) {
        MLogger.logWarning("$this.backHome 283: ")
        // Opens the points page with a null first argument and answers according to the boolean
        // the navigator passes back.
        PointsNavigator.openPointsPage(null) {
            if (it) {
                bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
            } else {
                bridgeContext.a(BridgeResult.a.a(null as String?))
            }
        }
    }

    @Suppress("LongParameterList")
    override fun enterLiveRoom(
        bridgeContext: c,
        liveId: Int,
        classId: String,
        lessonId: String,
        type: Int
    ) {
        MLogger.logDebug("BridgeMethod", "BaseJsBridgeHandler.enterLiveRoom: 326 ")
        // Forwards all arguments unchanged; this method sends no answer itself.
        LiveModuleDelegate.enterLiveRoom(bridgeContext, liveId, classId, lessonId, type)
    }

    override fun adjustNavOpacity(bridgeContext: c, alpha: Int) {
        MLogger.logDebug("BridgeMethod", ".adjustNavOpacity: 331 ")
        // The same alpha goes first to the live module and then to the mine module.
        LiveModuleDelegate.adjustNavOpacity(bridgeContext, alpha)
        MineModuleService.adjustNavOpacity(bridgeContext, alpha)
    }

    @Suppress("NestedBlockDepth")
    override fun navigateToAppPage(
        bridgeContext: c,
        schema: String,
        params: JSONObject,
        isPopup: Boolean
    ) {
        MLogger.logWarning(
            "$this.navigateToAppPage 331: schema $schema , params $params , isPopup $isPopup"
        )
        val activity = bridgeContext.d()
        if (activity != null) {
            // A schema starting with "http" opens the web route with that URL. hide_title_bar and
            // landscape are read from params and default to false.
            if (schema.startsWith("http") || schema.startsWith("https")) {
                val uri = i.a(activity, "//web/main").apply {
                    a("url", schema)
                    a("AUTO_CHANGE_BOE", false)
                    a("hide_title_bar", params.optBoolean("hide_title_bar", false))
                    a("landscape", params.optBoolean("landscape", false))
                }
                // In both branches a popup adds NEW_TASK and CLEAR_TOP to the launch.
                if (isPopup) {
                    uri.b(Intent.FLAG_ACTIVITY_NEW_TASK)
                    uri.b(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                uri.a()
            } else {
                val uri = i.a(activity, schema)
                if (isPopup) {
                    uri.b(Intent.FLAG_ACTIVITY_NEW_TASK)
                    uri.b(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // An app route gets the whole params object as one string extra. For example,
                // schema "//course/main" with {"close_self":true} opens that route with params
                // "{\"close_self\":true}".
                uri.a("params", params.toString())
                uri.a()
            }
            // close_self finishes the current page after the new one is launched; in the example
            // above the calling page closes.
            if (params.optBoolean("close_self", false)) {
                activity.finish()
            }
            bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
        } else {
            // With no activity, nothing is opened and the page gets the String form.
            bridgeContext.a(BridgeResult.a.a(null as String?))
        }
    }

    override fun updateTime(bridgeContext: c, time: Int) {
        // This and the methods below cast the activity with as, so they require the page to be
        // hosted by BrowserActivity; any other host throws ClassCastException. Here time is passed
        // to setScrollAlpha.
        bridgeContext.d()?.let {
            (it as BrowserActivity).setScrollAlpha(time)
        }
    }

    override fun openUrl(bridgeContext: c, url: String?) {
        // The url, possibly null, goes to showShareDialogFor.
        bridgeContext.d()?.let {
            (it as BrowserActivity).showShareDialogFor(url)
        }
    }

    override fun updateTitleInfo(bridgeContext: c, title: String?, phone: String?) {
        bridgeContext.d()?.let {
            (it as BrowserActivity).updateFragmentInfo(title, phone)
        }
    }

    override fun callPhone(bridgeContext: c, phone: String?) {
        // The phone value is passed to onTitleChanged.
        bridgeContext.d()?.let {
            (it as BrowserActivity).onTitleChanged(phone)
        }
    }

    override fun share(bridgeContext: c) {
        // Same as shareWithSource with source 1.
        bridgeContext.d()?.let {
            (it as BrowserActivity).shareWithSource(1)
        }
    }

    override fun shareWithSource(bridgeContext: c, source: Int) {
        bridgeContext.d()?.let {
            (it as BrowserActivity).shareWithSource(source)
        }
    }

    override fun shareImage(
        bridgeContext: c,
        name: String,
        bitmap: Bitmap?
    ) {
        // The bitmap, possibly null, reaches shareCallback only when bridgeContext.d() is
        // non-null.
        bridgeContext.d()?.let {
            shareCallback?.onBitmapReady(bitmap)
        }
    }

    override fun checkParentLock(bridgeContext: c) {
        // The trigger is tracked before the dialog shows. The first callback answers {"status":2};
        // the second also tracks an unlock and answers {"status":1}.
        bridgeContext.d()?.let { activity ->
            UserBehaviorTracker.trackParentLockTrigger()
            showParentLockDialog(
                activity,
                {
                    val jsonObject = JSONObject()
                    jsonObject.put(STATUS, 2)
                    bridgeContext.a(BridgeResult.a.a(jsonObject))
                },
                {
                    UserBehaviorTracker.trackParentLockUnlock()
                    val jsonObject = JSONObject()
                    jsonObject.put(STATUS, 1)
                    bridgeContext.a(BridgeResult.a.a(jsonObject))
                }
            )
        }
    }

    /**
     * Returns its result directly instead of answering through the context, which may be null and
     * is not read.
     */
    override fun getAppInfo(bridgeContext: c?): BridgeResult? {
        MLogger.logWarning("$TAG $this.getAppInfo 425: ")
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("appName", AppConfigDelegate.getAppName())
            jsonObject.put("aid", AppConfigDelegate.getAid())
            jsonObject.put("appVersion", AppConfigDelegate.getVersionName())
            jsonObject.put("versionCode", AppConfigDelegate.getVersionCode())
            val context = AppConfigDelegate.getApplication().applicationContext
            var netType = ""
            // If the application context is null, or NetworkUtils.e returns null, netType is the
            // empty string.
            context?.let {
                netType = NetworkUtils.e(it) ?: ""
            }
            jsonObject.put("netType", netType)
            val deviceId = AppLog.k()
            // device_id is added only when non-empty, and user_id only when logged in, so the page
            // must treat both as optional.
            if (!TextUtils.isEmpty(deviceId)) {
                jsonObject.put("device_id", deviceId)
            }
            if (UserInfoDelegate.isLogin()) {
                jsonObject.put("user_id", UserInfoDelegate.getUid())
            }
            // The status bar height is converted from pixels to dp before it is sent.
            jsonObject.put(
                "statusBarHeight",
                ScreenUtils.pxToDp(ScreenUtils.getStatusBarHeight().toFloat())
            )
            jsonObject.put("channel_id", AppConfigDelegate.getChannelId())
            BridgeResult.a.a(jsonObject)
        } catch (e: Exception) {
            // Any exception returns the error form with the message and the object filled so far;
            // if getChannelId threw, every earlier key would still be present.
            BridgeResult.a.a("get app info error ${e.message}", jsonObject)
        }
    }

    override fun showCoinAnimation(
        bridgeContext: c,
        star: Int,
        marginEnd: Int,
        marginTop: Int,
        userCoinCount: Int,
        isReachLimit: Boolean
    ) {
        // Answers only after showShareEvaluation runs its completion callback.
        bridgeContext.d()?.let { activity ->
            ImageShareHandler.showShareEvaluation(
                activity,
                star,
                marginEnd,
                marginTop,
                userCoinCount,
                isReachLimit
            ) {
                bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
            }
        }
    }

    override fun trackEvent(
        bridgeContext: c?,
        event: String?,
        params: JSONObject?
    ) {
        // A null event is dropped, null params become an empty object, and the page never gets an
        // answer.
        event?.let {
            TrackerManagerDelegator.teaTrackEvent(it, params ?: JSONObject())
        }
    }

    override fun hideLoading(bridgeContext: c?) {
        // These two methods accept a null context and then do nothing.
        bridgeContext?.let {
            val activity = bridgeContext.d()
            activity?.let {
                (it as BrowserActivity).hideLoading()
            }
        }
    }

    override fun showLoading(bridgeContext: c?) {
        bridgeContext?.let {
            val activity = bridgeContext.d()
            activity?.let {
                (it as BrowserActivity).showLoading()
            }
        }
    }

    /**
     * The four values are passed unchanged to updateFragment.
     */
    override fun shareGame(bridgeContext: c, shareId: String?, title: String?, gameId: Int, lessonId: String?) {
        bridgeContext.d()?.let {
            (it as BrowserActivity).updateFragment(shareId, title, gameId, lessonId)
        }
    }

    override fun openChat(bridgeContext: c, url: String?, chatToken: String?) {
        // url and chatToken go to onWebEvent.
        bridgeContext.d()?.let {
            (it as BrowserActivity).onWebEvent(url, chatToken)
        }
    }

    override fun handleShareIcon(bridgeContext: c, type: Int) {
        MLogger.logDebug("BridgeMethod", "handleShareIcon() action")
        bridgeContext.d()?.let {
            (it as BrowserActivity).handleShareIcon(type)
        }
    }

    override fun loadEvaluationResource(bridgeContext: c, type: String, param: String?) {
        MLogger.logDebug("BridgeMethod", "loadEvaluationResource() action")
        // The observer is registered before the cache check, so it is in place when either branch
        // publishes a result. true answers status 1 and false answers 0. For null, JSONObject.put
        // with a null value removes the key, so the page gets {}.
        WebDataPreloadDelegate.registerUpdateResult(object : WebDataPreloadImpl.GeckoResultObserver{
            override fun onResult(result: Boolean?) {
                MLogger.logDebug("BridgeMethod", "loadEvaluationResource() result = $result")
                val jsonObject = JSONObject()
                jsonObject.put("status", result?.let { if (it) 1 else 0 })
                bridgeContext.a(BridgeResult.a.a(jsonObject))
            }
        })
        // On a cache miss, the hot update check decides the result later; on a hit, true is
        // reported directly.
        if (!ModelHotUpdateManager.isCacheExist("interactive_exam")) {
            MLogger.logDebug("devtest", "checkCacheExist false")
            ModelHotUpdateManager.autoCheckUpdate()
        }else{
            MLogger.logDebug("devtest", "checkCacheExist true")
            WebDataPreloadDelegate.updateGeckoUpdateResult(true)
        }
    }

    override fun updateValue(bridgeContext: c, value: String) {
        // The value string is passed to setBackIconColor.
        bridgeContext.d()?.let {
            (it as BrowserActivity).setBackIconColor(value)
        }
    }

    override fun updateStatus(bridgeContext: c, status: Int) {
        // The status int is passed to setBackIconStyle.
        bridgeContext.d()?.let {
            (it as BrowserActivity).setBackIconStyle(status)
        }
    }

    // Called when the module is registered
    override fun b() {
        super.b()
        MLogger.logWarning("$this.onRegistered 298: ")
        // Pairs with the removal in c(), so the notifier stops calling this handler after it is
        // unregistered.
        MineInfoNotifier.getInstance().addObserver(addressListener)

        // Both completion and error release the player; the error code is ignored.
        voicePlayer.listener = object : VoiceTipsPlayer.PlaybackListener {
            override fun onCompletion4() {
                voicePlayer.release()
            }

            override fun onError4(what: Int) {
                voicePlayer.release()
            }
        }
    }

    // Called when the module is unregistered
    override fun c() {
        super.c()
        MLogger.logWarning("$this.onUnRegistered 313: ")
        MineInfoNotifier.getInstance().removeObserver(addressListener)
    }

    // Called when the page starts; runs the action left by the login flow
    @Throws(JSONException::class)
    override fun d() {
        super.d()
        MLogger.logWarning("$this.onStart: $pendingAction")
        // Runs nothing unless appLogin left an action; that action clears itself, so repeated
        // starts answer once.
        pendingAction?.invoke()
    }

    // Stops the voice tip while the page is in the background
    override fun e() {
        super.e()
        // Playback stops without releasing the player; release happens in a() or the listener.
        voicePlayer.stopPlayback()
    }

    // Releases the voice player when the page goes away
    override fun a() {
        super.a()
        voicePlayer.release()
    }
}
