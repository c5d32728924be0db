/*
 * Manages at most one HeliumEngineWrapper for an activity and routes game start, teardown and
 * messages through it. update stores layout and config values, each new engine is built from them,
 * and a live engine also gets them. startGameById reuses a matching engine or destroys the old
 * one, delaying creation by 5000 ms after a recent destroy. The delayed task sits in pendingInit
 * so destroyOldGame can cancel it. The activity's ON_DESTROY event releases the engine.
 */
package com.bytedance.minddance.android.game.controller

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.app.AppContainer
import com.bytedance.minddance.android.common.ui.ViewUtils
import com.bytedance.minddance.android.common.utils.DeviceUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.utils.track.EventTracker
import com.bytedance.minddance.android.game.callback.GameCallback
import com.bytedance.minddance.android.game.model.GameConfig
import com.bytedance.minddance.android.game.model.GameInfo
import com.bytedance.minddance.android.game.report.GameActionReporter
import com.bytedance.minddance.android.game.report.GameEventReporter
import com.bytedance.minddance.android.service.answer.AnswerInfo
import com.bytedance.minddance.android.service.answer.model.QuestionItem
import com.bytedance.minddance.android.service.common.helper.ServiceCommonHelper
import org.json.JSONArray
import org.json.JSONObject

open class MiniGameController(val activity: FragmentActivity, var listener: GameCallback? = null) : LifecycleObserver, IGameEventSink {

    /**
     * Read whenever a new engine is constructed, so update must come before a start for these
     * values to apply.
     */
    var gameConfig: GameConfig? = null
    var width: Int? = null
    var height: Int? = null
    var paddingStart: Int? = null
    var paddingEnd: Int? = null
    var paddingTop: Int? = null

    val currentGameId: String?
        get() = engine?.gameId

    init {
        activity.lifecycle.addObserver(this)
    }

    fun update(
        width: Int?,
        height: Int?,
        paddingStart: Int?,
        paddingEnd: Int?,
        paddingTop: Int?,
        gameConfig: GameConfig?
    ) {
        this.width = width
        this.height = height
        this.paddingStart = paddingStart
        this.paddingEnd = paddingEnd
        this.paddingTop = paddingTop
        this.gameConfig = gameConfig

        // Also pushes the values to a live engine; with no engine they wait for the next one.
        engine?.update(width, height, paddingStart, paddingEnd, paddingTop, gameConfig)
    }


    /**
     * The only live engine; replaced by each start and set to null by destroyOldGame.
     */
    private var engine: HeliumEngineWrapper? = null

    /**
     * Returns true only when an engine for gameId has already reached INIT_SUCCESS. Every path
     * that creates or schedules an engine returns false. A preload never calls startGame.
     */
    fun startGameById(gameId: String, container: ViewGroup, isPreLoadFlag: Boolean): Boolean {
        LogUtils.log(
            TAG,
            "startGameById gameId=$gameId,isPreLoadFlag=$isPreLoadFlag,id=${engine?.gameId},state=${engine?.state}"
        )
        // an engine already created for this game can be reused
        val isInit =
            engine?.gameId == gameId && (engine?.state == EngineState.INIT_SUCCESS || engine?.state == EngineState.INIT || engine?.state == EngineState.DOWNLOAD_SUCCESS)

        if (!isPreLoadFlag) {
            GameEventReporter.reportStartGame(!isInit, gameId)
        }
        GameEventReporter.setStartTime(if (isPreLoadFlag) 0L else System.currentTimeMillis())

        if (isInit) {
            // Shadows the outer isInit and narrows it to INIT_SUCCESS, so an engine still in INIT
            // or DOWNLOAD_SUCCESS is started but reported as not ready.
            val isInit = engine?.state == EngineState.INIT_SUCCESS
            LogUtils.log(TAG, "isInit=$isInit")
            if (!isPreLoadFlag) {
                engine?.startGame()
            }
            return isInit
        }
        GameActionReporter.reportEnterGame(gameId)

        ServiceCommonHelper.prepare()
        EventTracker.onEvent("event_enter_game")

        // Captures container, gameId and isPreLoadFlag from this call, but reads width, height,
        // padding, listener and gameConfig only when it runs, which may be after the delay.
        fun initEngine() {
            LogUtils.log(TAG, "initEngine")
            engine = HeliumEngineWrapper(
                activity,
                container,
                width,
                height,
                paddingStart,
                paddingEnd,
                paddingTop,
                listener,
                gameConfig,
                isPreLoadFlag,
                isFirst = DeviceUtils.isFirstLaunch()
            )
            engine?.loadGame(newGameId = gameId, gameInfo = null)
        }
        // give a just destroyed engine time to release before creating a new one
        if (destroyOldGame() && isPreLoadFlag) {
            val task = Runnable {
                LogUtils.log(TAG, "postDelayed run")
                pendingInit = null
                initEngine()
            }
            pendingInit = task
            AppContainer.mainHandler().postDelayed(task, 5000)
        } else {
            LogUtils.log(TAG, "time=${System.currentTimeMillis() - mLastDestroyTime}, mLastDestroyTime=$mLastDestroyTime")
            // An engine destroyed just above sets mLastDestroyTime to now, so this branch delays
            // too. Example: a destroy at 1000 ms and a call at 3000 ms give 2000 < 5000, so the
            // engine is built at about 8000 ms. mLastDestroyTime starts at 0, so with no earlier
            // destroy the engine is built at once.
            if (System.currentTimeMillis() - mLastDestroyTime < 5000) {
                val task = Runnable {
                    LogUtils.log(TAG, "postDelayed run")
                    pendingInit = null
                    initEngine()
                }
                pendingInit = task
                AppContainer.mainHandler().postDelayed(task, 5000)
            } else {
                initEngine()
            }
        }


        return false
    }

    /**
     * Unlike startGameById, this always discards the current engine and builds a new one at once,
     * with no delay, loading from gameInfo instead of an id.
     */
    fun startGame(gameInfo: GameInfo, container: ViewGroup) {
        destroyOldGame()
        ServiceCommonHelper.prepare()
        EventTracker.onEvent("event_enter_game")
        GameActionReporter.reportEnterGame(gameInfo.gameId)
        engine = HeliumEngineWrapper(
            activity,
            container,
            width,
            height,
            paddingStart,
            paddingEnd,
            paddingTop,
            listener,
            gameConfig,
            false,
            isFirst = DeviceUtils.isFirstLaunch()
        )
        engine?.loadGame(newGameId = null, gameInfo = gameInfo)
    }

    private var mLastDestroyTime = 0L

    private var pendingInit: Runnable? = null

    /**
     * Cancels any waiting delayed start, then destroys the engine. Returns true only if an engine
     * existed, which is what startGameById's delay choice relies on.
     */
    fun destroyOldGame(): Boolean {
        LogUtils.log(TAG, "destroyOldGame heliumEngineWrapper=$engine")
        pendingInit?.let { AppContainer.mainHandler().removeCallbacks(it) }
        pendingInit = null
        if (engine != null) {
            EventTracker.onEvent("event_exit_game")
            engine?.destroy()
            engine = null
            mLastDestroyTime = System.currentTimeMillis()
            return true
        }
        return false
    }


    fun startEngine() {
        engine?.startEngine()
    }

    fun exitGame() {
        engine?.exitGame()
    }

    fun pauseGame() {
        engine?.sendEvent("gamePause")
    }

    fun resumeGame() {
        engine?.sendEvent("gameResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtils.log(TAG, "MiniGameController onDestroy")
        ViewUtils.runOnUiThread {
            activity.lifecycle.removeObserver(this)
        }
        release()
    }

    /**
     * Tears down the engine but keeps the lifecycle observer, so this controller can still start
     * another game afterwards.
     */
    fun release() {
        LogUtils.log(TAG, "MiniGameController release")
        destroyOldGame()
    }

    /**
     * When no engine exists, each forwarding method drops the call, and neither callback runs.
     */
    override fun sendEvent(event: String, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        engine?.sendEvent(event, onSuccess, onError)
    }

    override fun sendResult(
        items: List<QuestionItem>,
        resultType: Int,
        sumScore: Int,
        answerType: Int,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?
    ) {
        engine?.sendResult(items, resultType, sumScore, answerType, onSuccess, onError)
    }

    override fun sendEvent(event: String, params: JSONObject, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        engine?.sendEvent(event, params, onSuccess, onError)
    }

    override fun sendAnswer(answerInfo: AnswerInfo, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        engine?.sendAnswer(answerInfo, onSuccess, onError)
    }

    /**
     * A non-empty ids list is sent as an array and id is ignored. For example, ids ["a","b"] sends
     * {"ids":["a","b"]}, while null or empty ids send {"id": id}.
     */
    fun syncLiveOptionId(id: String, ids: List<String>?) {
        val jsonObject = JSONObject()
        if (ids != null && ids.isNotEmpty()) {
            val idsJsonArray = JSONArray()
            ids.forEach { it ->
                idsJsonArray.put(it)
            }
            jsonObject.put("ids", idsJsonArray)
        } else {
            jsonObject.put("id", id)
        }
        LogUtils.log(TAG, "MiniGameController.syncLiveOptionId: 263 jsonObject=$jsonObject")
         engine?.sendEvent("sync_live_option_id",jsonObject)

    }

    fun playAnimation(id: String) {
        val jsonObject = JSONObject()
        jsonObject.put("type", id)
        sendEvent("play_animation_start", jsonObject)
    }


    companion object {
        private const val TAG = "MiniGameController"
    }
}
