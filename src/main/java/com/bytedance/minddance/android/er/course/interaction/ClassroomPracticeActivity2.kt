/*
 * Hosts an H5 classroom practice page inside a WebViewExtView, plays the module's entry Lottie
 * animation and per-level Lottie animations with sound, and shows a native quit dialog for the
 * page. onCreate registers the JS bridge modules, reads the URLs from the intent and builds the
 * WebView, whose resource extensions are configured as they are created. The page then calls back
 * through LevelAnimationBridge to play a level animation, report bridge readiness or open and
 * close the quit dialog. The flags animationFinished and networkErrorShown must both be true
 * before the network-error sound plays, in whichever order they are set. levelSoundSuspended and
 * mediaPlayer decide whether pause and resume also touch the level sound.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.api.events.QuitCourseReporter
import com.bytedance.minddance.android.er.course.interaction.bridge.LevelBridgeHandler
import com.bytedance.minddance.android.er.course.interaction.bridge.LevelBridgeListener
import com.bytedance.minddance.android.er.course.interaction.util.BackNavigationChecker
import com.bytedance.minddance.android.er.course.interaction.util.DefaultWebViewLoader
import com.bytedance.minddance.android.er.course.interaction.util.JsBridge
import com.bytedance.minddance.android.er.course.interaction.webview.H5ResourceExtension
import com.bytedance.minddance.android.er.course.interaction.webview.WebViewExtension
import com.bytedance.minddance.android.er.course.interaction.widget.QuitView
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler
import com.bytedance.minddance.android.service.browser.bridge.BridgeTask
import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge
import com.bytedance.minddance.android.service.browser.bridge.MediaBridgeModule
import com.bytedance.minddance.android.service.webx.ResourceInterceptor
import com.bytedance.minddance.android.service.webx.WebViewExtView
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.bridge.model.BridgeContext2
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.webx.AbsExtension
import com.bytedance.webx.ExtensionManager
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.google.gson.Gson
import com.dallaren.android.ui.sound.SoundPlayer
import com.ss.android.messagebus.MessageBus
import kotlinx.android.synthetic.main.er_course_interaction_activity_classroom_practice2.*
import org.json.JSONObject

/**
 * Routed activity that ties the WebView, the bridge callbacks, the Lottie views and the quit
 * overlay to the activity lifecycle.
 */
@RouteUri
class ClassroomPracticeActivity2 : BaseInteractionClass() {
    /**
     * 动画是否正在播放
     */
    private var levelAnimating = false

    /**
     * Current web container; loadWebView detaches any previous instance from its parent before
     * creating a new one.
     */
    private var webViewExt: WebViewExtView? = null

    /**
     * 退出回调类型
     */
    private val continueDialogType = 1
    /**
     * Reply codes sent back to the page by showQuitDialog: 0 when the user quits and 1
     * (continueDialogType) when the user continues.
     */
    private var quitDialogType = 0
    /**
     * Player returned by SoundPlayer.play for the current level sound; it is paused and restarted
     * only while levelSoundSuspended is false.
     */
    private var mediaPlayer: MediaPlayer? = null

    //关卡音效是否已播放结束
    private var levelSoundSuspended = false

    /**
     * Page URL from the "url" extra; originUrl falls back to it when "url_origin" is missing or
     * empty.
     */
    private var url: String? = null
    private var originUrl: String? = null

    private var jsBridge: BrowserBridgeHandler? = null

    // 期初入场动画是否结束
    private var animationFinished = false

    /**
     * Set when the error view is clicked and cleared by onClose, so the error sound is tied to the
     * error view that is currently shown.
     */
    private var networkErrorShown = false

    /**
     * Handed to MediaBridgeModule as its retry task; running it calls showSettlementView(true).
     */
    private val retryListener = object : BridgeTask {
        override fun run() {
            showSettlementView(true)
        }
    }

    //webview加载回调
    private var isFirstLoad = true // 是否是当前页面的第一次加载
    private val browserListener = object : BrowserCallback {
        override fun onRefresh() {
            super.onRefresh()
        }

        // On the first load this does nothing, because handleAnimationEnd notifies the page once
        // the entry animation ends; after onClose or onRestartClicked clears isFirstLoad, every
        // later load notifies the page at once.
        override fun onPageLoaded(view: WebView?, url: String?) {

            MLogger.logDebug(simpleName, "onPageFinished isFirstLoad=$isFirstLoad")
            if (!isFirstLoad) {
                triggerAnimationFinished()
            }
        }

        // Marks every later page load as a reload and clears the error flag.
        override fun onClose() {
            MLogger.logDebug(simpleName, "onErrorReload isFirstLoad=$isFirstLoad")
            isFirstLoad = false
            networkErrorShown = false
        }

        // The sound plays here only if the entry animation has already ended; otherwise
        // isPracticeModule plays it when the animation ends.
        override fun onViewClick(view: View?) {
            super.onViewClick(view)
            networkErrorShown = true
            playNetworkErrorSoundWhenReady()
        }
    }


    private val bridgeHandler = LevelAnimationBridge()

    /**
     * Does nothing while callback is null, that is, before loadWebView has created the JsBridge.
     */
    private fun triggerAnimationFinished() {
        MLogger.logDebug(simpleName, "triggerAnimationFinished")
        callback?.notifyAnimationFinished()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate runs; handleAnimationEnd later overwrites it with the time the
        // entry animation ends, and reportQuit measures elapsed time from it.
        classStartTime = 1L
        super.onCreate(savedInstanceState)
        // Paired with MessageBus.unregister in onDestroy.
        MessageBus.register(this)
        // 实例化 jsbridge
        jsBridge = BrowserBridgeHandler()
        MLogger.logDebug(simpleName, "classDetail " + Gson().toJson(classDetail))
        jsBridge?.apply {
            //设置参数
            val commonBridge = CommonJsBridge()
            commonBridge.attachBridgeHandler(this, lifecycle)


            val bridge = MediaBridgeModule(this@ClassroomPracticeActivity2, retryListener,classDetail)
            // Each bridge module is registered together with the activity lifecycle.
            JsBridgeManager.register(bridge, lifecycle)

            // Wraps bridgeHandler, so calls the page makes through this module reach
            // LevelAnimationBridge.
            val levelBridge = LevelBridgeHandler(bridgeHandler)
            JsBridgeManager.register(levelBridge, lifecycle)


        }

        // initUrls may call finish() when no URL was passed; the tracking calls below still run in
        // that case.
        initUrls()
        // Progress and lesson id are cleared before each startReport, here and in onRestart.
        CourseTrackingInfo.setProgress(null)
        CourseTrackingInfo.setLessonId(null)
        CourseTrackingInfo.startReport()
    }

    override fun onRestart() {
        super.onRestart()
        CourseTrackingInfo.setProgress(null)
        CourseTrackingInfo.setLessonId(null)
        CourseTrackingInfo.startReport()
    }

    /**
     * Every exit path goes through here, including the quit button, back press and a missing URL,
     * so the quit report is sent each time.
     */
    override fun finish() {
        reportQuit()
        super.finish()
    }

    private fun reportQuit() {
        // The stage label depends on whether a level animation is playing; lessonIndex is the
        // milliseconds since classStartTime cast to Int, for example 90 seconds gives 90000.
        CourseTrackingInfo.endReport(if (levelAnimating) "level_animation" else "question",
            lessonIndex = (System.currentTimeMillis() - classStartTime).toInt())
        withState(viewModel) { state ->
            QuitCourseReporter.report(
                state.commonPageModel.classId,
                state.commonPageModel.classStudyUUID,
                state.moduleFinished,
                moduleType = state.commonPageModel.moduleType,
                seqNum = state.commonPageModel.moduleSeqNo
            )
        }
    }

    /**
     * Loads the entry animation into lavMainLottie and attaches a listener to it, so its end
     * starts the timing and notifies the page.
     */
    override fun onModuleSeqChanged(seqNo: Int) {
        loadInteractionAnimation(lavMainLottie, 146)


        lavMainLottie.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                handleAnimationEnd()
            }

        })

    }

    /**
     * Order: start the lesson clock, mark the animation finished (which may play a pending error
     * sound), hide the Lottie view, then tell the page.
     */
    private fun handleAnimationEnd() {
        MLogger.logDebug(simpleName, "onAnimationEnd")
        classStartTime = System.currentTimeMillis()
        isPracticeModule()
        ViewUtils.gone(lavMainLottie)
        triggerAnimationFinished()
    }


    /**
     * Marks the entry animation as finished and retries the pending network-error sound.
     */
    fun isPracticeModule() {
        animationFinished = true
        playNetworkErrorSoundWhenReady()
    }

    /**
     * 入场动画结束且网络错误页已展示时，播放网络错误提示音
     */
    fun playNetworkErrorSoundWhenReady() {
        // Called from both the error click and the animation end, so the sound plays once both
        // have happened, whichever comes last.
        if (animationFinished && networkErrorShown) {
            // Stops all other sounds first so the error prompt does not overlap them.
            SoundPlayer.stopAll()
            SoundPlayer.play(R.raw.er_course_interaction_network_error)

        }
    }

    override fun onModuleDataLoaded(data: Pair<CommonPageModel, Boolean>) {
        viewModel.setUpData(data.first, data.second)
    }

    /**
     * Clears isFirstLoad so the next onPageLoaded notifies the page, then calls the page's
     * goPlayGame after 500 ms.
     */
    override fun onRestartClicked() {
        isFirstLoad = false
        runDelayed(500) {
            restartGame()
        }
    }

    private fun restartGame() {
        MLogger.logDebug(simpleName, "restartGame:goPlayGame ")
        // Skipped when there is no WebView; the script result is only logged.
        getWebView()?.evaluateJavascript(
            "window.appBridge.goPlayGame()",
            JsResultCallback
        )

    }

    /**
     * Logs whatever value the page's script returns.
     */
    object JsResultCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            logResult(value)
        }

        fun logResult(result: String?) {
            MLogger.logInfo("evaluateJavascript result:$result")
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.er_course_interaction_activity_classroom_practice2
    }

    private fun getUrl(): String? {
        return url
    }

    /**
     * A missing or empty URL ends the activity; otherwise the original URL defaults to the page
     * URL and the WebView is built.
     */
    private fun initUrls() {
        val sp = intent
        url = sp.getStringExtra("url")
        originUrl = sp.getStringExtra("url_origin")
        if (url.isNullOrEmpty()) {
            DebugLog.alertError("BrowserActivity openUrl cannot be empty.")
            finish()
            return
        }
        if (originUrl.isNullOrEmpty()) {
            originUrl = getUrl()
        }
        // Passing false makes hideLoadingView true in loadWebView.
        loadWebView(false)
    }

    /**
     * Rebuilds the web container from scratch, replaces callback with a JsBridge on the new
     * WebView, and inserts it at index 0 so it is drawn beneath the root's other children.
     */
    private fun loadWebView(hideLoadingBar: Boolean) {
        webViewExt?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webViewExt = null
        }

        val wParam = buildWebViewConfig()

        webViewExt = WebViewExtView(this).apply {
            keepScreenOn = true
            hideLoadingView = !hideLoadingBar
            browserListener = this@ClassroomPracticeActivity2.browserListener
            // Automatic error display with no network is turned off for this container.
            showErrorWhenNoNet = false;
            setShowErrorBack(true)
            iWebViewLoader = DefaultWebViewLoader()
            load(wParam)
        }
        // callback always points at the newest WebView; every notification to the page goes
        // through it.
        callback = JsBridge(webViewExt?.getWebView())
        val rootLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        courseInteractionRoot.addView(webViewExt, 0, rootLayoutParams)
    }

    /**
     * Reads the WebView options from the intent with their defaults, and also binds the resource
     * read session, which onDestroy unbinds.
     */
    private fun buildWebViewConfig(): WebViewExtView.Param {
        val disableProgressView =
            intent.getBooleanExtra("disable_web_progressView", false)
        val autoChangeBoe =
            intent.getBooleanExtra("AUTO_CHANGE_BOE", true)
        val classId = intent.getStringExtra("extra_class_id")
        val packageUrl =
            intent.getStringExtra("extra_resource_package_url")
        // An empty string stands in when url is null.
        val loadUrl = this.url ?: ""


        //指定加载的 url
        val wv = WebViewExtView.Param(
            url = loadUrl,
            autoChangeBoe = autoChangeBoe,
            disableWebProgressBar = disableProgressView
        ) {
            // Registers three extensions; the listener below configures each one as it is created.
            registerExtensions(
                ResourceInterceptor::class.java,
                WebViewExtension::class.java,
                H5ResourceExtension::class.java
            )
            setExtensionCreateListener(object : ExtensionManager.OnExtensionCreatedListener {
                override fun onExtensionCreated(created: AbsExtension<Any>?) {
                    // ResourceInterceptor receives the activity as its context, and
                    // H5ResourceExtension receives the host of the loaded URL, which is empty when
                    // the URL has no host part.
                    when (val extension: Any? = created) {
                        is ResourceInterceptor -> {
                            extension.context = this@ClassroomPracticeActivity2
                        }

                        is H5ResourceExtension -> {
                            val uri = Uri.parse(loadUrl)
                            extension.baseUrl = uri.host ?: ""
                        }
                    }
                }
            })
        }
        val service = ServiceLocator.getService(
            IResourceFacadeApi::class
        )
        // Does nothing if the service is not available; classId and packageUrl may be null when
        // the extras are absent.
        service?.bindReadSession(this, classId, packageUrl)

        return wv
    }

    /**
     * Receives calls from the page: level animations, bridge readiness and quit-modal toggling.
     */
    inner class LevelAnimationBridge : LevelBridgeListener {
        private val levelFolder = "levelanimation"

        override fun triggerLevelAnimation(bridgeContext: BridgeContext2, level: Int) {
            MLogger.logDebug(simpleName, "triggerLevelAnimation show level $level")
            // Only levels 1 to 3 have assets; level 4 or 0 gets an error result and nothing is
            // shown.
            if (level < 1 || level > 3) {
                bridgeContext.callback(BridgeResult.createErrorResult())
                return
            }
            ViewUtils.visible(levelLottieRecycleView)
            // Assets are read per level, for example level 2 uses levelanimation/2/images and
            // levelanimation/2/data.json.
            levelLottieRecycleView.setImageAssetsFolder("$levelFolder/$level/images")
            levelLottieRecycleView.setAnimation("$levelFolder/$level/data.json")
            // Resets to the first frame because the same view is reused for every level.
            levelLottieRecycleView.progress = 0f
            // The listener removes itself in onAnimationEnd, so listeners do not pile up over
            // repeated calls.
            levelLottieRecycleView.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    levelAnimating = true
                    SoundPlayer.stop()
                    levelSoundSuspended = false
                    // When the sound completes, the lambda sets levelSoundSuspended, so pause and
                    // resume stop touching the finished player.
                    mediaPlayer = SoundPlayer.play(getLevelRawId(level)) {
                        levelSoundSuspended = true
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    animation?.removeListener(this)
                    // The page gets its success result only after the animation ends, so it can
                    // wait for the animation to finish.
                    bridgeContext.callback(BridgeResult.createSuccessResult())
                    ViewUtils.gone(levelLottieRecycleView)
                    levelAnimating = false
                }
            })
            levelLottieRecycleView.play()
        }

        /**
         * Any level other than 1 or 2 maps to the third sound; the caller already limits level to
         * 1 to 3.
         */
        private fun getLevelRawId(level: Int) = if (level == 1) {
            R.raw.level_animation_1
        } else if (level == 2) {
            R.raw.level_animation_2
        } else {
            R.raw.level_animation_3
        }

        override fun onWebviewBridgeReady(bridgeContext: BridgeContext2) {
            MLogger.logDebug(simpleName, "onWebviewBridgeReady() called with: bridgeContext = [$bridgeContext]")
            // Marks the JsBridge ready once the page reports that its bridge is ready.
            callback?.setReady(true)
        }


        override fun toggleQuitModal(bridgeContext: BridgeContext2, type: Int) {
            MLogger.logDebug(simpleName, "toggleQuitModal type : $type")
            // Type 1 opens the dialog, type 0 closes it, and any other value is ignored.
            if (type == quitType) {
                showQuitDialog(bridgeContext)
            } else if (type == continueType) {
                dismissQuitDialog()
            }
        }

        private val quitType = 1

        private var continueType = 0
        override fun release() {
            // ignore
        }
    }

    /**
     * The page gets its reply only when the user presses a button: type 0 for quit, 1 for
     * continue.
     */
    private fun showQuitDialog(bridgeContext: BridgeContext2?) {
        showQuitDialogWithCallbacks({
            val data = JSONObject().apply { put("type", quitDialogType) }
            bridgeContext?.callback(BridgeResult.createSuccessResult(data))
        }, {
            val data = JSONObject().apply { put("type", continueDialogType) }
            bridgeContext?.callback(BridgeResult.createSuccessResult(data))
        })
    }

    private fun showQuitDialogWithCallbacks(
        quitCallback: (() -> Unit)?,
        continueCallback: (() -> Unit)?
    ) {
        // Prevents a second overlay from being stacked over one that is already showing.
        if (isQuitViewShowing()) {
            return
        }
        // Quit order: close the overlay, reply to the page, then finish, which sends the quit
        // report.
        val quitListener = createClickListener {
            dismissQuitDialog()
            quitCallback?.invoke()
            finish()
        }

        // Continue closes the overlay, replies to the page and restarts the animations paused when
        // the overlay opened.
        val continueListener = createClickListener {
            dismissQuitDialog()
            continueCallback?.invoke()
            resumeLottie()
        }
        // Inflated without a parent and added to the window's decor view, so it covers the whole
        // window, WebView included.
        quitView = layoutInflater.inflate(R.layout.er_course_interaction_quit_view, null) as QuitView
        quitView?.apply {
            findViewById<TextView>(R.id.btQuitCourse)?.setOnClickListener(quitListener)
            findViewById<TextView>(R.id.txQuitCourse)?.setOnClickListener(quitListener)

            findViewById<TextView>(R.id.btContinueCourse)?.setOnClickListener(continueListener)
            findViewById<TextView>(R.id.txContinueCourse)?.setOnClickListener(continueListener)
        }

        quitView?.id = R.id.quit_view
        (window.decorView as ViewGroup).addView(quitView)
        // An empty click listener makes the overlay consume taps, so they do not reach the views
        // beneath it.
        quitView?.setOnClickListener(NoOpClickListener)
        quitView?.show()
        pauseLottie()
    }

    /**
     * The view is removed once its dismiss finishes, but quitView is cleared at once, so
     * isQuitViewShowing returns false immediately.
     */
    private fun dismissQuitDialog() {
        quitView?.let { view ->
            view.dismiss {
                (window.decorView as ViewGroup).removeView(view)
            }
        }
        quitView = null
    }

    /**
     * Only visible animations are paused, and the level sound only while it is still playing.
     */
    private fun pauseLottie() {
        if (ViewUtils.isVisible(lavMainLottie)) {
            lavMainLottie.pauseAnimation()
        }

        if (ViewUtils.isVisible(levelLottieRecycleView)) {
            levelLottieRecycleView.pauseAnimation()
            if (!levelSoundSuspended) {
                mediaPlayer?.pause()
            }
        }
    }

    /**
     * Mirror of pauseLottie: resumes visible animations and restarts the level sound if it has not
     * completed.
     */
    private fun resumeLottie() {
        if (ViewUtils.isVisible(lavMainLottie)) {
            lavMainLottie.resumeAnimation()
        }

        if (ViewUtils.isVisible(levelLottieRecycleView)) {
            levelLottieRecycleView.resumeAnimation()
            if (!levelSoundSuspended) {
                mediaPlayer?.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the quit overlay is open, returning to the activity keeps everything paused until
        // the user picks continue.
        if (!isQuitViewShowing()) {
            resumeLottie()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseLottie()
    }

    /**
     * Unbinds the read session bound in buildWebViewConfig and unregisters from MessageBus before
     * the base teardown.
     */
    override fun onDestroy() {
        val service = ServiceLocator.getService(
            IResourceFacadeApi::class
        )
        service?.unBindReadSession(this)
        MessageBus.unregister(this)
        super.onDestroy()
    }

    fun isToolbarHidden(): Boolean {
        return false
    }


    /**
     * Back is consumed when showFinishRemind returns true; while the entry animation is shown, the
     * activity finishes directly; otherwise BackNavigationChecker gets the WebView and runs
     * super.onBackPressed from its lambda.
     */
    override fun onBackPressed() {
        if (showFinishRemind()) {
            return
        }
        if (lavMainLottie.isShown) {
            finish()
            return
        }
        //保持 webview 的 回退功能
        BackNavigationChecker.checkCanGoBack(getWebView()) {
            super.onBackPressed()
        }
    }

    /**
     * Null until loadWebView has created the container.
     */
    private fun getWebView() = webViewExt?.getWebView()

    private fun isQuitViewShowing(): Boolean {
        return quitView?.isShowing == true
    }

    /**
     * Consumes clicks on the quit overlay without doing anything.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {}
    }


}
