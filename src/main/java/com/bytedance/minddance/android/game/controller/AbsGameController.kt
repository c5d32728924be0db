/*
 * Connects an Android activity to a hosted mini-game: it holds the game instance, its surface, id
 * and resource manager, and passes lifecycle calls on to them and to a camera detector. Outgoing
 * events go through sendGameEvent, which numbers each message from an atomic counter, posts it on
 * the inherited gameMessageChannel and runs the caller's callbacks on the main thread; detection
 * results reach the game the same way. Incoming messages are dispatched by the nested
 * GameMessageHandler on their "eventName" and answered through the channel's callback. mGameData
 * and resourceManager must be assigned before onResume or onDestroy run.
 */
package com.bytedance.minddance.android.game.controller

import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import androidx.fragment.app.FragmentActivity
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.er.platform.api.ErUserInfoDelegate
import com.bytedance.minddance.android.game.callback.GameEventListener
import com.bytedance.minddance.android.game.helper.EventJsonBuilder
import com.bytedance.minddance.android.game.report.GameConfig
import com.bytedance.minddance.android.game.report.GameTracer
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.detection.DeviceCategoryItem
import com.bytedance.minddance.android.ui.widget.dialog.showAlertDialog
import com.selrirex.android.er.game.R
import com.google.gson.GsonBuilder
import com.helium.game.IGameMessageChannel
import com.helium.loader.Log
import com.helium.minigame.AbsMiniGameResourceManager
import com.helium.minigame.SimpleMiniGame
import com.helium.minigame.SurfaceMiniGameView
import com.helium.minigame.base.IMiniGame
import com.dallaren.android.log.LogDelegator
import com.tt.xs.miniapp.MiniAppContext
import com.tt.xs.miniapphost.MiniAppManager
import com.tt.xs.miniapphost.entity.AppInfoEntity
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is used for dialogs, string resources and the camera helper; gameCallback is told
 * when the game reports ready or asks to exit.
 */
abstract class AbsGameController(val mWrapper: FragmentActivity, val gameCallback: GameEventListener) :
    GameMessageChannelOwner {

    /**
     * Read by onDestroy, so it must be assigned before then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceManager: AbsMiniGameResourceManager<SimpleMiniGame, SurfaceMiniGameView>
    /**
     * Its type field decides in onResume whether camera capture is paused, so it must be set
     * before the first onResume.
     */
    lateinit var mGameData: Pb_Service.GameV2

    private var miniGame: IMiniGame? = null
    private var gameId: String? = null
    private var surfaceView: SurfaceView? = null

    /**
     * Volatile so a read on another thread sees the true written by onDestroy; in this class it is
     * only exposed through isDestroyed.
     */
    @Volatile
    private var destroyed = false
    /**
     * Kept so onDestroy can remove the same handler instance that registerMessageHandler added.
     */
    private var gameMessageHandler: IGameMessageChannel.IGameMessageHandler? = null
    val cameraDetector = Camera2Helper(mWrapper)
    /**
     * Starts at 1, so the first three events get ids 1, 2 and 3; the atomic counter keeps ids
     * unique if events are sent from several threads.
     */
    private val eventIdCounter = AtomicInteger(1)
    /**
     * Callbacks and dialogs are posted here so they run on the UI thread, whatever thread the
     * channel calls back on.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Forwards the game library's logging to LogDelegator, dropping any call whose tag or
        // message is null.
        Log.registerLogger(object : Log.ILogger {
            override fun logD(tag: String?, msg: String?) {
                if (tag != null && msg != null) {
                    LogDelegator.d(tag, msg)
                }
            }

            override fun logW(tag: String?, msg: String?) {
                if (tag != null && msg != null) {
                    LogDelegator.w(tag, msg)
                }
            }

            override fun logE(tag: String?, msg: String?) {
                if (tag != null && msg != null) {
                    LogDelegator.e(tag, msg)
                }
            }

            // The throwable is not passed on; only tag and message are logged.
            override fun logE(tag: String?, msg: String?, throwable: Throwable?) {
                if (tag != null && msg != null) {
                    LogDelegator.e(tag, msg)
                }
            }

            override fun logI(tag: String?, msg: String?) {
                if (tag != null && msg != null) {
                    LogDelegator.i(tag, msg)
                }
            }

            override fun flush() {

            }
        })

        // Property initializers and init blocks run in declaration order, so cameraDetector is
        // already built here; moving this block above its declaration would read it before it
        // exists.
        GameConfig.sdkVersion = cameraDetector.detectorName
    }

    fun setMiniGame(miniGame: IMiniGame?) {
        this.miniGame = miniGame
    }

    fun getMiniGame(): IMiniGame? {
        return miniGame
    }

    fun setGameId(id: String?) {
        gameId = id
    }

    fun getGameId(): String? {
        return gameId
    }

    fun setSurfaceView(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
    }

    fun getSurfaceView(): SurfaceView? {
        return surfaceView
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    fun nextEventId(): Int {
        return eventIdCounter.getAndIncrement()
    }

    /**
     *  游戏引擎的调用
     */
    fun sendGameEvent(
        event: String,
        params: JSONObject,
        successCallback: (() -> Unit)?,
        errorCallback: (() -> Unit)?
    ) {
        // If gameMessageChannel is null the safe call posts nothing and neither callback ever
        // runs, though an event id is still used up.
        val message = EventJsonBuilder.buildEvent(event, params)
        val eventId = nextEventId()
        LogDelegator.d(TAG, "sendGameEventWithParams $message")
        gameMessageChannel?.postMessage(eventId, message, object : IGameMessageChannel.IGameMessageCallback {
            override fun onSuccess(eventId: Int, result: JSONObject?) {
                LogDelegator.d(TAG, "realSendMessage onSuccess callback eventId=$eventId message=$message result:$result")
                // The caller's callback is queued on the main thread, while the trace report below
                // runs straight away on the channel's callback thread.
                mainHandler.post {
                    successCallback?.invoke()
                }
                GameTracer.reportCustomEvent(event, params, result)
            }

            override fun onError(eventId: Int, result: JSONObject?, error: Throwable?) {
                LogDelegator.d(
                    TAG,
                    "realSendMessage onError callback eventId=$eventId message=$message result:$result error:$error"
                )
                mainHandler.post {
                    errorCallback?.invoke()
                }
                GameTracer.reportCustomEvent(event, params, result)
            }
        })
    }

    fun sendDetectionData(
        items: List<DeviceCategoryItem>, detectId: Int, width: Int, height: Int, successCallback: (() -> Unit)? = null,
        errorCallback: (() -> Unit)? = null
    ) {
        val params = JSONObject()
        // Gson turns the items into JSON text, which is parsed back into an org.json array; the
        // pretty printing only adds whitespace that parsing throws away.
        val jsonStr = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(items)
        params.put("list", JSONArray(jsonStr))
        // The id is sent as a string while width and height stay numbers, e.g. detectId 7 at
        // 640x480 gives {"detect_id":"7","width":640,"height":480} next to the list.
        params.put(
            "detect_id",
            "$detectId"
        )
        params.put("width", width)
        params.put("height", height)
        sendGameEvent("ta.onNewStableData", params, successCallback, errorCallback)
    }

    open fun onResume() {
        miniGame?.resume()
        LogDelegator.d(TAG, "onResume mGameData=" + mGameData.type)
        // Only games of type 1 pause camera capture on resume; other types leave the camera as it
        // is.
        if (mGameData.type == 1) {
            cameraDetector.pauseCapture()
        }
    }

    open fun onPause() {
        miniGame?.pause()
    }

    open fun onHide() {
        miniGame?.getMiniGameView()?.onHide()
        // The camera is closed on hide, and onShow does not reopen it.
        cameraDetector.closeCamera()
    }

    open fun onShow() {
        miniGame?.getMiniGameView()?.onShow()
    }

    open fun onDestroy() {
        // The flag is set first, so anything checking isDestroyed sees it while teardown is still
        // running.
        this.destroyed = true
        LogDelegator.d(TAG, "onDestroy")
        miniGame?.let {
            // The handler is removed before the game is destroyed, so no message reaches a handler
            // whose game is being torn down.
            it.getMessageChannel()?.removeGameMessageHandler(gameMessageHandler)
            it.destroy()
        }
        cameraDetector.onDestroy()
        resourceManager.clearGameResource(gameId)
    }

    /**
     * With a null channel nothing is registered and any earlier handler reference stays; a second
     * call replaces the stored reference, so onDestroy removes only the latest one.
     */
    fun registerMessageHandler(gameMessageChannel: IGameMessageChannel?) {
        if (gameMessageChannel == null) {
            return
        }
        this.gameMessageHandler = GameMessageHandler(this)
        gameMessageChannel.addGameMessageHandler(gameMessageHandler)
    }

    /**
     * Echoes the request's event name with an empty data object, e.g.
     * {"eventName":"common.exitGame","data":{}}.
     */
    private fun sendOkReply(eventId: Int, params: JSONObject, callback: IGameMessageChannel.IGameMessageCallback) {
        val msgRet = JSONObject()
        msgRet.put("eventName", params.optString("eventName"))
        msgRet.put("data", JSONObject())
        callback.onSuccess(eventId, msgRet)
    }

    // 处理小游戏发来的消息，并通过callback回复结果
    class GameMessageHandler constructor(private val controller: AbsGameController) :
        IGameMessageChannel.IGameMessageHandler {
        /**
         * Every message is logged and traced before dispatch; only a JSONException, such as a
         * missing key read by getInt or getString, becomes an onError reply in the catch below.
         */
        override fun onGameMessage(eventId: Int, para: JSONObject, callback: IGameMessageChannel.IGameMessageCallback) {
            LogDelegator.d(TAG, "eventId=$eventId,para=$para")
            val data = para.optJSONObject("data")
            GameTracer.reportEvent(eventId, para)
            try {
                when (para.optString("eventName")) {
                    "common.getGameInfo" -> {
                        // The app context is looked up by this controller's game id, which
                        // supplies the name and version sent back.
                        val miniAppCtx: MiniAppContext = MiniAppManager.getInst().getMiniAppContext(controller.getGameId())
                        val appInfoEntity: AppInfoEntity = miniAppCtx.getAppInfo()
                        val msgRet = JSONObject()
                        msgRet.put("eventName", "common.getGameInfo")
                        val userInfo = JSONObject()
                        userInfo.put("gameId", controller.getGameId())
                        userInfo.put("gameName", appInfoEntity.appName)
                        userInfo.put("gameVersion", appInfoEntity.version)
                        msgRet.put("data", userInfo)
                        callback.onSuccess(eventId, msgRet)
                    }

                    "common.gameReady" -> {
                        // Requires setGameId to have run with a non-null id, since the !! throws
                        // otherwise.
                        controller.gameCallback.onGameSelected(controller.getGameId()!!)
                        controller.sendOkReply(eventId, para, callback)
                    }
                    "user.getUserInfo" -> {
                        val msgRet = JSONObject()
                        val userInfo = ErUserInfoDelegate.getParentInfo()
                        LogDelegator.d(TAG, "userInfo=$userInfo")
                        msgRet.put("eventName", "user.getUserInfo")
                        // When there is no parent info the reply carries only the event name, with
                        // no data field.
                        userInfo?.let {
                            msgRet.put("data", JSONObject(userInfo))
                        }
                        callback.onSuccess(eventId, msgRet)
                    }
                    "common.exitGame" -> {
                        controller.gameCallback.onClose()
                        controller.sendOkReply(eventId, para, callback)
                    }
                    "ta.triggerFeedback" -> {
                        ErUiHelperDelegate.showMindToast("收到问题啦，谢谢你")
                        GameTracer.reportBug {}
                        controller.sendOkReply(eventId, para, callback)
                    }
                    "ta.enableDetection" -> {
                        // A missing "model" key makes getInt throw JSONException, which turns into
                        // an error reply; the start time is recorded only after collection starts.
                        val model = data!!.getInt("model")
                        controller.cameraDetector.startCollecting(model)
                        GameConfig.timestamp = System.currentTimeMillis()
                        controller.sendOkReply(eventId, para, callback)
                    }
                    "ta.disableDetection" -> {
                        controller.cameraDetector.stopCollecting()
                        controller.sendOkReply(eventId, para, callback)
                    }
                    "common.showModal" -> {
                        // When the message has no data object, no reply is sent at all.
                        if (data != null) {
                            val title = data.getString("title")
                            val content = data.getString("content")
                            // The null fallback lets the defaults below apply when the key is
                            // absent.
                            val confirmText = data.optString("confirmText", null)
                            val showCancel = data.optBoolean("showCancel")
                            val cancelText = data.optString("cancelText", null)

                            // The dialog needs the UI thread, so the game is paused and the dialog
                            // shown there; the reply is sent later from the dialog callback, not
                            // from this handler.
                            controller.mainHandler.post {
                                // The game is resumed in the callback by calling resume on the
                                // game directly, not through onResume, so the type-1 camera pause
                                // does not run then.
                                controller.onPause()
                                showAlertDialog(
                                    controller.mWrapper,
                                    title,
                                    content,
                                    if (showCancel) {
                                        cancelText ?: controller.mWrapper.getString(R.string.global_cancel)
                                    } else {
                                        null
                                    },
                                    confirmText ?: controller.mWrapper.getString(R.string.global_confirm2),
                                    callback = { isOk ->
                                        controller.getMiniGame()?.resume()
                                        val msgRet = JSONObject()
                                        msgRet.put("cancel", isOk != true)
                                        msgRet.put("confirm", isOk)
                                        callback.onSuccess(eventId, msgRet)
                                    })
                            }
                        }
                    }

                    "user.getSessionId" -> {
                        val sessionId = ErUserInfoDelegate.getUserSession()
                        val msgRet = JSONObject()
                        msgRet.put("eventName", "user.getSessionId")
                        val userInfo = JSONObject()
                        // The session is returned under the key "sessionid" inside data.
                        userInfo.put("sessionid", sessionId)
                        msgRet.put("data", userInfo)
                        callback.onSuccess(eventId, msgRet)
                    }
                    else -> {
                        // 未实现的协议返回
                        callback.onError(eventId, JSONObject(), Throwable("unimplemented protocol"))
                    }
                }
            } catch (e: JSONException) {
                LogDelegator.e(TAG, "Exception $e")
                callback.onError(eventId, JSONObject(), e)
            }
        }

        /**
         * Changes to whether the game has set its own handler are ignored.
         */
        override fun onGameSetMessageHandler(hasHandler: Boolean) {
            // do nothing now
        }
    }

    companion object {
        private const val TAG = "AbsGameController"
    }
}
