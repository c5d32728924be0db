/*
 * Runs one mini game drawn on a SurfaceView. launchGame records the game, binds the view and asks
 * the resource manager to start it, and loadCallback reports download and load outcomes to the
 * listener and GameTracer. After a successful load, the game's message channel is registered. For
 * games of type 1, camera capture is paused and camera results are routed to an
 * EnvironmentListener. That listener forwards stable detections to the controller, and on its
 * first qualifying environment status it pauses the game, plays a voice tip and shows a blocking
 * dialog, during which onShow is suppressed.
 */
package com.bytedance.minddance.android.game.controller

import android.content.ContextWrapper
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckManagerDelegator
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckParams
import com.bytedance.minddance.android.er.game.api.tracking.GameListTabEventHelper
import com.bytedance.minddance.android.game.callback.GameEventListener
import com.bytedance.minddance.android.game.report.GameTracer
import com.bytedance.minddance.android.game.service.VoiceTipsPlayer
import com.bytedance.minddance.android.smash.camera2.Camera2Helper
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.smash.DetectionUtils
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.selrirex.android.er.game.R
import com.helium.game.IGameMessageChannel
import com.helium.minigame.AbsMiniGameResourceManager
import com.helium.minigame.SimpleMiniGame
import com.helium.minigame.SimpleMiniGameResourceManager
import com.helium.minigame.SurfaceMiniGameView
import com.helium.minigame.base.IMiniGame
import com.helium.minigame.base.IMiniGameResourceManager
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler

class SimpleGameController(activity: FragmentActivity, gameCallback: GameEventListener) :
    AbsGameController(activity, gameCallback) {

    companion object {
        private const val LOG_TAG = "SimpleGameController"
    }

    /**
     * Created once per controller and shared by two paths: loadCallback installs it as the camera
     * result listener, and onShow reads its active flag.
     */
    private val environmentListener = EnvironmentListener(this, activity)

    private val loadCallback = object : IMiniGameResourceManager.GameLoadCallback {
        // Set only in onDownloadStart and used as the start time for every endLoad report, so a
        // load error that arrives before any download started is reported with a start time of 0.
        private var downloadStartTime: Long = 0

        override fun onGameLoadSuccess(gameId: String, game: IMiniGame) {
            // Only SimpleMiniGame instances are expected here; any other IMiniGame type fails the
            // cast.
            handleGameLoaded(gameId, game as SimpleMiniGame)
        }

        fun handleGameLoaded(gameId: String, game: SimpleMiniGame) {
            LogDelegator.d(LOG_TAG, "Load game $gameId" + "success")
            // A game that finishes loading after the controller is destroyed is dropped before it
            // is attached, so no message handler or camera listener is set on a dead controller.
            if (isDestroyed()) return
            setMiniGame(game)
            registerMessageHandler(game.getMessageChannel())
            // Only type 1 games take the camera path: capture is paused before the result listener
            // is swapped in.
            if (mGameData.type == 1) {
                cameraDetector.pauseCapture()
                cameraDetector.setResultListener(environmentListener)
            }
        }

        override fun onGameLoadError(gameId: String, message: String?, error: Throwable?) {
            error?.printStackTrace()
            LogDelegator.e(LOG_TAG, "$message")
            // -1002 marks a load failure for both the listener and the tracer, kept apart from
            // -1007, which marks a download failure.
            gameCallback.onEvent(-1002, message)
            GameTracer.endLoad(
                -1002,
                gameId,
                downloadStartTime,
                message
            )
        }

        override fun onDownloadStart(gameId: String, task: IMiniGameResourceManager.IGamePreloadTask) {
            LogDelegator.d(LOG_TAG, "Load game $gameId onDownloadStart")
            downloadStartTime = System.currentTimeMillis()
        }

        override fun onDownloadingProgress(gameId: String, progress: Int) {
            LogDelegator.d(LOG_TAG, "Load game $gameId download progress $progress")
            // Each download progress step is passed to the listener through onGameLaunched along
            // with the percentage.
            gameCallback.onGameLaunched(gameId, progress)
        }

        override fun onDownloadSuccess(gameId: String) {
            // 0 is the success code, reported against the same start time that the error paths
            // use.
            GameTracer.endLoad(0, gameId, downloadStartTime)
        }

        override fun onDownloadError(gameId: String, message: String?, error: Throwable?) {
            error?.printStackTrace()
            LogDelegator.e(LOG_TAG, "$message")
            gameCallback.onEvent(-1007, message)
            GameTracer.endLoad(
                -1007,
                gameId,
                downloadStartTime,
                message
            )
        }

        override fun onDownloadCancel(gameId: String) {}
    }

    init {
        // Assigned here and cast to AbsMiniGameResourceManager in launchGame, so the two must stay
        // in step.
        resourceManager = SimpleMiniGameResourceManager(activity as ContextWrapper)
    }

    fun launchGame(
        gameData: Pb_Service.GameV2,
        view: SurfaceView,
        width: Int,
        height: Int,
        params: HashMap<String, Any>
    ) {
        // mGameData has to be set before startGame, because the load callback later reads
        // mGameData.type; the game id and surface are likewise bound before any callback can fire.
        this.mGameData = gameData
        setGameId(gameData.gameAppId)
        setSurfaceView(view)
        view.visibility = View.VISIBLE
        (resourceManager as AbsMiniGameResourceManager)
            .startGame(gameData.gameAppId, SurfaceMiniGameView(view), loadCallback, params)
    }

    override fun onShow() {
        // While the environment dialog is up, showing is skipped; the dialog's result callback
        // clears the flag and then calls onShow itself.
        if (environmentListener.isActive()) return
        super.onShow()
    }

    override fun getGameMessageChannel(): IGameMessageChannel? {
        // Returns null whenever getMiniGame() has no game attached.
        return getMiniGame()?.getMessageChannel()
    }

    private class EnvironmentListener(
        private val controller: SimpleGameController,
        private val activity: FragmentActivity
    ) : Camera2Helper.ResultListener {

        private val tipsPlayer = VoiceTipsPlayer()

        /**
         * Never reset, so the dialog opens at most once for the lifetime of this listener, which
         * means once per controller.
         */
        private var isEnvironmentDialogShown = false

        // While the environment dialog is shown, onShow calls are ignored
        private var active = false
        fun setActive(active: Boolean) {
            this.active = active
        }

        fun isActive() = active

        override fun onStatus(environment: Int, status: Int) {
            // A status of exactly 10 also passes the status <= 10 test below. For example,
            // environment 3 with status 10 first reconfigures the detector and then, if no dialog
            // has been shown yet, opens the popup.
            if (status == 10) {
                controller.cameraDetector.configureDetector()
            }
            if (environment > 0
                && status <= 10
                && !isEnvironmentDialogShown
            ) {
                LogDelegator.d(LOG_TAG, "onEnvironmentResult=$environment")
                // The classified type maps as 1 to "light_test", 2 to "table_test" and any other
                // value to "other"; the same mapping is repeated for the click log inside the
                // dialog.
                val environmentType = DetectionUtils.classifyEnvironment(environment)
                GameListTabEventHelper.logPopupShowGaming(
                    controller.getGameId(),
                    when (environmentType) {
                        1 -> {
                            "light_test"
                        }

                        2 -> {
                            "table_test"
                        }

                        else -> {
                            "other"
                        }
                    },
                    "equipment_check"
                )
                // Both flags are set before pausing, so later onStatus calls cannot open a second
                // dialog, and onShow calls made while the game is paused are ignored.
                isEnvironmentDialogShown = true
                active = true
                controller.onPause()
                GameTracer.showEnvironmentTestPopup(environment)
                tipsPlayer.play(activity, R.raw.game_tip_environment, object :
                        VoiceTipsPlayer.Listener {
                    override fun onCompletion() {
                        // The listener is cleared on completion or error; the player itself is
                        // released only when the dialog closes.
                        tipsPlayer.listener = null
                    }

                    override fun onError(errorCode: Int) {
                        tipsPlayer.listener = null
                    }
                })
                LogDelegator.d(
                    LOG_TAG,
                    "showEnvironmentDialog isShowEnvironmentDialog=$isEnvironmentDialogShown"
                )
                // Dialog creation is posted to the main scheduler instead of being run directly
                // inside the camera callback.
                PrekScheduler.main().scheduleDirect {
                    // The dialog is not cancelable, so it closes only through a button. Either
                    // button clears active, resumes and shows the game, and releases the tip
                    // player. Only it == true opens the device check, while false or null are
                    // logged as "cancel".
                    CommonAlertDialog(
                        activity = activity,
                        message = activity.getString(R.string.game_environment_tips),
                        cancelText = activity.getString(R.string.public_cancel),
                        confirmText = activity.getString(R.string.game_environment_detect),
                        cancelable = false,
                        resultCallback = {
                            active = false
                            controller.onResume()
                            controller.onShow()
                            tipsPlayer.release()
                            if (it == true) {
                                // Go to environment detection
                                DeviceCheckManagerDelegator.startDeviceCheck(
                                    activity,
                                    DeviceCheckParams("game")
                                )
                            }
                            GameListTabEventHelper.logClickPopupGaming(
                                if (it == true) "confirm" else "cancel",
                                controller.getGameId(),
                                when (environmentType) {
                                    1 -> {
                                        "light_test"
                                    }

                                    2 -> {
                                        "table_test"
                                    }

                                    else -> {
                                        "other"
                                    }
                                },
                                "equipment_check"
                            )
                        }
                    ).show()
                }
            }
        }

        override fun onStableResult(
            result: DetectionResult,
            action: Int,
            faceRect: ByteArray?,
            faceCost: Long,
            postErrorCount: Int,
            restErrorCount: Int
        ) {
            // Stable results are both traced and forwarded to the game through sendDetectionData,
            // together with the error counters.
            GameTracer.reportDetection(result, faceCost, action, faceRect)
            controller.sendDetectionData(
                result.detectionResult,
                action,
                postErrorCount,
                restErrorCount
            )
        }

        override fun onDetected(result: DetectionResult, index: Int, rect: ByteArray?, cost: Long) {
            // Per-frame detections are only traced, with the trailing false flag, and are never
            // sent to the game.
            GameTracer.reportDetection(result, cost, index, rect, false)
        }
    }
}
