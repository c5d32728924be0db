/*
 * Hosts one downloadable game: it reads a serialized GameV2 from the launching intent and starts
 * it on a SurfaceView through SimpleGameController. While the game loads, it shows a loading
 * screen with a background image, a looping Lottie animation and loading music, all fetched for
 * that game. Two flags gate entry: gameLoadSuccess is set when the controller reports the game
 * selected, and loadingMusicSuccess is set when the music ends, fails or cannot be shown.
 * realEnterGame is called from both sides and proceeds only once both flags are true. Controller
 * callbacks are moved to the main thread before they touch views, and errors either offer a retry
 * dialog or close the activity.
 */
package com.bytedance.minddance.android.game.activity

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.common.utility.BitmapUtils
import com.bytedance.common.utility.ScreenUtils
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.game.api.tracking.GameListTabEventHelper
import com.bytedance.minddance.android.er.platform.api.ErCustomResourceDelegate
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.game.controller.SimpleGameController
import com.bytedance.minddance.android.game.callback.GameEventListener
import com.bytedance.minddance.android.game.report.GameTracer
import com.bytedance.minddance.android.game.service.VoiceTipsPlayer
import com.bytedance.minddance.android.game.view.gamelist.common.StrokeTextView
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.bytedance.minddance.android.ui.widget.dialog.showMessageDialog
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.router.annotation.RouteUri
import com.selrirex.android.er.game.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.animators as animate
import com.dallaren.android.ui.click.setThrottledClickListener
import java.io.File
import java.io.FileInputStream

@RouteUri
class GameActivity : CommonActivity(), SurfaceHolder.Callback, GameEventListener {

    /**
     * Assigned in onCreate from gameData.gameAppId; the !! makes a missing extra or id throw
     * before super.onCreate runs.
     */
    private lateinit var gameId: String
    /**
     * Orientation 1 selects the landscape layout and 0 means portrait; stays null only if the
     * intent carried no game.
     */
    private var gameData: Pb_Service.GameV2? = null

    private var loadingDialog: CommonAlertDialog? = null
    private var exitDialog: CommonAlertDialog? = null

    /**
     * Also true when the custom loading resources are missing, so entry then waits only on the
     * game load.
     */
    private var loadingMusicSuccess = false
    private var gameLoadSuccess = false

    /**
     * Written only by surfaceChanged; realLoadGame passes whatever values these hold at launch
     * time, which are 0 until the surface has reported a size.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    private val paramMap = HashMap<String, Any>()
    /**
     * Built during field initialization with the activity passed twice, before onCreate has run.
     */
    private val gameController = SimpleGameController(this, this)

    /**
     * Set by onStop and cleared by onResume, so the controller is resumed only after a real stop
     * and not on the first onResume.
     */
    private var wasStopped = false
    /**
     * Decides whether back and the close button ask for confirmation or leave at once.
     */
    private var gameReady = false
    /**
     * Set to null once released, so later ?. calls become no-ops.
     */
    private var voicePlayer: VoiceTipsPlayer? = VoiceTipsPlayer()

    /**
     * Messages are ignored; the handler is only used to post GameErrorRunnable onto the main
     * thread, where the activity and this field are created.
     */
    private val uiHandler = WeakHandler(object : WeakHandler.WeakHandlerCallback {
        override fun handleMsg(msg: Message?) {
        }
    })

    /**
     * Depends on gameData, which onCreate parses before calling super.onCreate; any orientation
     * other than 1 falls back to the portrait layout.
     */
    override fun getLayoutId(): Int {
        return if (gameData?.orientation == 1) {
            R.layout.activity_game_land
        } else {
            R.layout.activity_game
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersiveHelper.applyFullScreen(window)
        // Fullscreen and intent parsing run before super.onCreate so that getLayoutId and
        // isScreenPortrait already see gameData.
        gameData = intent.extras?.getSerializable("key_game_info") as Pb_Service.GameV2?
        gameId = gameData?.gameAppId!!
        LogDelegator.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun isScreenPortrait(): Boolean {
        LogDelegator.d(TAG, "setScreenPortrait=${gameData?.orientation}\uff0c${gameData?.orientation == 0}")
        // Only orientation 0 counts as portrait; a null gameData returns false.
        return gameData?.orientation == 0
    }

    /**
     * Rebuilt on every realLoadGame, overwriting the same keys, so a retry reuses the map. Both
     * debug and isTest mirror one config flag.
     */
    private fun initParamMap() {
        paramMap["debug"] = AppConfigDelegate.isUseBoe()
        paramMap["isTest"] = AppConfigDelegate.isUseBoe()
        paramMap["launchOption"] = GameOptUtils.buildGameOptions()
        LogDelegator.d(TAG, "initParamMap")
    }

    override fun initData() {
        LogDelegator.d(TAG, "initData")
        // Keeps the display awake for as long as the container is shown.
        findViewById<FrameLayout>(R.id.fl_game_container).keepScreenOn = true

        val surfaceView = findViewById<SurfaceView>(R.id.surface_view)
        val surfaceHolder = surfaceView.holder
        // Registering the callback is what lets surfaceChanged record the surface size.
        surfaceHolder?.addCallback(this)
    }

    override fun bindView() {
        LogDelegator.d(TAG, "bindView")

        // The game launch starts first, so it loads while the loading animation and music play.
        realLoadGame()
        GameListTabEventHelper.logEnterGameLoadingPage(gameId)

        loadResources()
    }

    // Depth-first search by name, skipping macOS archive metadata folders
    private fun findFile(file: File?, fileName: String): File? {
        if (file == null) return null

        // listFiles returns null for a non-directory or an I/O error, which ends that branch. The
        // first match in listing order wins, and a directory with the name matches too.
        val files = file.listFiles() ?: return null
        for (result in files) {
            if (result.name == fileName) return result
            if (result.isDirectory && result.name != "__MACOSX") {
                val found = findFile(result, fileName)
                found?.let { return it }
            }
        }

        return null
    }

    /**
     * Each resource is looked up by game id and URI and may come back null.
     */
    private fun loadResources() {
        val lottieFile = ErCustomResourceDelegate.fetchResource(gameData!!.gameAppId, gameData!!.animationUri)
        val loadingFile = ErCustomResourceDelegate.fetchResource(gameData!!.gameAppId, gameData!!.backgroundUri)
        val loadingMusicFile = ErCustomResourceDelegate.fetchResource(gameData!!.gameAppId, gameData!!.musicUri)

        val lottieDataFile = findFile(lottieFile, "data.json")
        // The images directory becomes the base path for GameImageAssetDelegate.
        val imagesFile = findFile(lottieFile, "images")

        LogDelegator.d(TAG, "lottieFile=$lottieFile,lottieDataFile=$lottieDataFile, imagesFile=$imagesFile")
        // All four files are needed; if any is missing, the built-in background is shown instead.
        if (loadingFile != null && loadingMusicFile != null && lottieDataFile != null && imagesFile != null) {
            // Decoding is bounded by the screen size to limit the bitmap's memory.
            val bitmap = BitmapUtils.decodeBitmap(loadingFile, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), null)
            LogDelegator.e(TAG, "bitmap=${bitmap.byteCount}, ${bitmap.width}, ${bitmap.height}")
            findViewById<ImageView>(R.id.background_image).setImageDrawable(BitmapDrawable(resources, bitmap))

            ViewUtils.setGone(findViewById<ImageView>(R.id.default_loading_img))
            findViewById<RecycleLottieView>(R.id.loading_lottie).setAnimation(FileInputStream(lottieDataFile), null)
            findViewById<RecycleLottieView>(R.id.loading_lottie).setImageAssetDelegate(GameImageAssetDelegate(imagesFile))
            // Loops until realEnterGame fades out the loading overlay.
            findViewById<RecycleLottieView>(R.id.loading_lottie).repeatCount = ValueAnimator.INFINITE
            findViewById<RecycleLottieView>(R.id.loading_lottie).playAnimation()

            // Completion and error are handled the same way: release the player, mark the music
            // done and try to enter. needResumeGame is true because onGameSelected pauses the
            // controller if it arrives while the music still plays.
            voicePlayer?.playFile(this, loadingMusicFile.absolutePath, object : VoiceTipsPlayer.Listener {
                override fun onCompletion() {
                    voicePlayer?.listener = null
                    voicePlayer?.release()
                    voicePlayer = null
                    loadingMusicSuccess = true
                    realEnterGame(true)
                }

                override fun onError(error: Int) {
                    voicePlayer?.listener = null
                    voicePlayer?.release()
                    voicePlayer = null
                    loadingMusicSuccess = true
                    realEnterGame(true)
                }
            })
        } else {
            // No realEnterGame call here; entry happens when onGameSelected arrives.
            findViewById<ImageView>(R.id.background_image).setImageResource(R.drawable.er_game_loading_bg)
            loadingMusicSuccess = true
        }
    }

    /**
     * Called from bindView and again on retry, so load tracing and the launch restart each time.
     */
    private fun realLoadGame() {
        LogDelegator.d(TAG, "realLoadGame")
        GameTracer.beginLoad(gameId)
        findViewById<FrameLayout>(R.id.fl_loading).visibility = View.VISIBLE
        findViewById<SurfaceView>(R.id.surface_view).visibility = View.INVISIBLE

        initParamMap()
        gameController.launchGame(gameData!!, findViewById<SurfaceView>(R.id.surface_view), surfaceWidth, surfaceHeight, paramMap)
    }

    override fun initAction() {
        LogDelegator.d(TAG, "initAction")
        // Routes to onBackPressed so the close button gets the same confirmation while loading.
        findViewById<ImageView>(R.id.close_game).setThrottledClickListener {
            onBackPressed()
        }
    }

    override fun onEvent(errCode: Int, msg: String?) {
        LogDelegator.e(TAG, "error=$errCode, $msg")
        // The error is handed to GameErrorRunnable through uiHandler so it is handled on the main
        // thread.
        uiHandler.post(GameErrorRunnable(errCode, msg))
    }

    override fun onGameSelected(gameId: String) {
        LogDelegator.d(TAG, "onGameReady gameId=$gameId")

        runOnUiThread(object : Runnable {
            override fun run() {
                gameReady = true

                loadingDialog?.dismiss()
                loadingDialog = null

                gameLoadSuccess = true

                LogDelegator.d(TAG, "onGameReady isGameReady=$gameReady, $loadingMusicSuccess")
                // While the loading music is still playing, the game is paused so it doesn't run
                // behind the loading screen; the music callback later resumes it.
                if (!loadingMusicSuccess) {
                    gameController.onPause()
                    return
                }

                // false because the controller was not paused on this path.
                realEnterGame(false)
            }
        })
    }

    private fun realEnterGame(needResumeGame: Boolean) {
        LogDelegator.d(
            TAG,
            "realEnterGame gameLoadSuccess=$gameLoadSuccess, $loadingMusicSuccess, needResumeGame=$needResumeGame"
        )
        // Example: if the music ends first, realEnterGame(true) returns here, and the later
        // onGameSelected sees the music done and calls realEnterGame(false).
        if (!gameLoadSuccess || !loadingMusicSuccess) return

        // Sets the 100 that onGameLaunched holds back.
        findViewById<ProgressBar>(R.id.progress_bar).progress = 100
        findViewById<StrokeTextView>(R.id.tv_progress).text = ""
        // Once the game is entered, any open exit confirmation no longer applies.
        exitDialog?.dismiss()
        exitDialog = null

        voicePlayer?.release()
        voicePlayer = null

        if (needResumeGame) {
            gameController.onResume()
            gameController.onShow()
        }

        // A 120 ms linear fade of the loading overlay.
        animate {
            addAnimator {
                setTargets(listOf(findViewById<FrameLayout>(R.id.fl_loading)))
                interpolator = LinearInterpolator()
                animateAlpha(1f, 0f)
                duration = 120L
                // The background drawable is removed from the view before its bitmap is recycled,
                // so the view never draws a recycled bitmap.
                onEnd = {
                    LogDelegator.d(TAG, "onEnd")
                    ViewUtils.setGone(findViewById<FrameLayout>(R.id.fl_loading))

                    val drawable = findViewById<ImageView>(R.id.background_image).drawable
                    findViewById<ImageView>(R.id.background_image).setImageDrawable(null)
                    if (drawable is BitmapDrawable) {
                        drawable.bitmap.recycle()
                    }
                }
            }
        }.start()
    }

    /**
     * Progress is ignored after the load succeeds, so late updates can't move the bar back from
     * 100.
     */
    override fun onGameLaunched(gameId: String, progress: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                LogDelegator.d(TAG, "onDownloadingProgress progress=$progress, gameLoadSuccess=$gameLoadSuccess")

                if (gameLoadSuccess) {
                    return
                }

                // 100% is only shown once the game is entered
                val displayedProgress = if (progress >= 100) 99 else progress
                findViewById<ProgressBar>(R.id.progress_bar)?.progress = displayedProgress
                findViewById<StrokeTextView>(R.id.tv_progress)?.text = "" + displayedProgress + "%"
            }
        })
    }

    /**
     * The controller closing the game ends the activity.
     */
    override fun onClose() {
        LogDelegator.d(TAG, "onGameSuccess")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        LogDelegator.d(TAG, "onDestroy")
        // Dialogs are dismissed here to avoid leaking their windows after the activity is gone.
        gameController.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null

        exitDialog?.dismiss()
        exitDialog = null
        GameTracer.reportGameOver()
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
    }

    override fun onResume() {
        // Fullscreen is applied again on each resume.
        ImmersiveHelper.applyFullScreen(window)

        super.onResume()

        LogDelegator.d(TAG, "onResume stop=$wasStopped, loadingMusicSuccess=$loadingMusicSuccess")

        if (wasStopped) {
            wasStopped = false
            // Before the loading music is done, realEnterGame handles resuming instead.
            if (loadingMusicSuccess) {
                gameController.onResume()
                gameController.onShow()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
        if (loadingMusicSuccess) {
            // Mirrors onResume: the game is hidden only once the loading music phase is over.
            gameController.onHide()
        }
    }

    override fun onBackPressed() {
        // Until the game is ready, leaving asks for confirmation; `true == it` treats a null
        // result as cancel.
        if (!gameReady) {
            GameListTabEventHelper.logPopupShowGameLoading(gameId, "exit")
            exitDialog = showMessageDialog(
                this,
                "\u6e38\u620f\u8d44\u6e90\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u201c\u786e\u8ba4\u201d\u53d6\u6d88\u4e0b\u8f7d",
                "",
                ""
            ) {
                if (true == it) {
                    finish()
                }
                exitDialog = null
                GameListTabEventHelper.logClickPopupGameLoading(
                    if (true == it) "confirm" else "cancel",
                    gameId, "exit"
                )
            }
        } else {
            // Once the game is ready, back behaves as usual.
            super.onBackPressed()
        }
    }

    /**
     * Inner, so it can reach the activity's dialogs, player and gameId.
     */
    inner class GameErrorRunnable(
        private val errorCode: Int,
        private val errorMessage: String?
    ) : Runnable {
        override fun run() {
            loadingDialog?.dismiss()
            loadingDialog = null

            // The player is stopped but kept, not released.
            voicePlayer?.stop()

            // These two codes offer a retry dialog; any other error shows a toast and closes
            if (errorCode == -1002 || errorCode == -1007) {
                GameListTabEventHelper.logPopupShowGameLoading(gameId, "")
                loadingDialog = showMessageDialog(
                    this@GameActivity,
                    "",
                    "",
                    ""
                ) {
                    LogDelegator.d(TAG, "onGameError click")
                    if (true == it) {
                        // A retry relaunches the game but does not restart the loading music.
                        realLoadGame()
                    } else {
                        finish()
                    }
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    GameListTabEventHelper.logClickPopupGameLoading(
                        if (true == it) "confirm" else "cancel",
                        gameId, "loading_fail"
                    )
                }
            } else {
                // The code and message are joined without a separator; a null message appends
                // "null".
                ErUiHelperDelegate.showMindToast("$errorCode" + errorMessage)
                finish()
            }
        }
    }

    /**
     * Resolves each Lottie image asset to a file inside the images directory; decodeFile returns
     * null when the file is missing or can't be decoded.
     */
    private class GameImageAssetDelegate(private val file: File) : ImageAssetDelegate {
        override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
            return BitmapFactory.decodeFile("${file.absolutePath}/${asset?.fileName}")
        }
    }

    companion object {
        private const val TAG = "GameActivity"
    }
}
