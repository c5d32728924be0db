/*
 * Hosts an H5 assessment page inside a WebViewExtView, plays an opening Lottie animation over it,
 * and shows a settlement view when the page reports success. onCreate registers the JS bridge
 * modules, reads the JSON launch parameters, builds the page URL from them and loads the web view.
 * The JsBridge held in callback tells the page when the opening animation has ended or the page
 * has reloaded, and it is marked ready by the level bridge. The settlement finish button routes to
 * the evaluation report and closes this screen. The static back and finish flags in the companion
 * are shared by every instance: the back flag is set on back presses and bridge quits, the finish
 * flag is set just before the report route finishes the screen, and onResume clears both.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.component.ActivityStack
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.show as showView
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.bridge.LevelBridgeHandler
import com.bytedance.minddance.android.er.course.interaction.bridge.LevelBridgeListener
import com.bytedance.minddance.android.er.course.interaction.util.BackNavigationChecker
import com.bytedance.minddance.android.er.course.interaction.util.DefaultWebViewLoader
import com.bytedance.minddance.android.er.course.interaction.util.JsBridge
import com.bytedance.minddance.android.er.course.interaction.webview.H5ResourceExtension
import com.bytedance.minddance.android.er.course.interaction.webview.WebViewExtension
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.browser.bridge.BridgeTask
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler2
import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge
import com.bytedance.minddance.android.service.browser.bridge.MediaBridgeModule
import com.bytedance.minddance.android.service.webx.ResourceInterceptor
import com.bytedance.minddance.android.service.webx.WebViewExtView
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.bridge.model.BridgeContext2
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.sound.SoundPlayer
import kotlinx.android.synthetic.main.er_course_interaction_activity_evaluatation.*
import org.json.JSONObject

@RouteUri
class CourseEvaluationActivity : BaseInteractionClass() {
    /**
     * Passed to MediaBridgeModule as its success task. When the page enters its success state,
     * this reveals the settlement overlay and plays its sound.
     */
    private val successPageListener = object : BridgeTask {
        override fun run() {
            MLogger.logDebug(TAG, "enterSuccessPage")
            evaluation_settlement.showView()
            evaluation_settlement.showSound()
        }
    }

    /**
     * Only onWebviewBridgeReady does any work here; the animation, quit-modal and release
     * callbacks are deliberately no-ops.
     */
    private val webviewBridgeListener = object : LevelBridgeListener {
        override fun triggerLevelAnimation(bridgeContext: BridgeContext2, animationType: Int) = Unit

        override fun toggleQuitModal(bridgeContext: BridgeContext2, shine: Int) {
        }

        override fun onWebviewBridgeReady(bridgeContext: BridgeContext2) {
            MLogger.logDebug(TAG, "onWebviewBridgeReady() called with: bridgeContext = [$bridgeContext]")
            // callback is only assigned in initWebView, so a ready signal that arrives while it is
            // still null is dropped by the safe call.
            callback?.isReady = true
        }

        override fun release() = Unit
    }

    /**
     * On the first load the page is told the animation finished by the opening Lottie's end. After
     * onClose has cleared isFirstLoad, each later page load sends that notice itself, because the
     * animation will not run again.
     */
    private val browserListener = object : BrowserCallback {

        override fun onPageLoaded(webView: WebView?, url: String?) {
            MLogger.logDebug(TAG, "onPageFinished isFirstLoad=$isFirstLoad")
            if (!isFirstLoad) {
                triggerAnimationFinished()
            }
        }

        override fun onClose() {
            MLogger.logDebug(TAG, "onErrorReload isFirstLoad=$isFirstLoad")
            isFirstLoad = false
        }
    }

    private var feedId: String? = null
    private var studentId: String? = null
    private var classStatus: String? = null
    private var targetUrl: String? = null
    private var webViewExt: WebViewExtView? = null
    private var level: String? = null
    private var enterFrom: String? = null
    /**
     * Stays true until the browser reports onClose, and is never set back to true.
     */
    private var isFirstLoad = true
    private var bridgeHandler: BrowserBridgeHandler2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        classStartTime = 1L
        super.onCreate(savedInstanceState)
        MLogger.logDebug(TAG, "onCreate")
        // A quit request from the page records a back press in the shared static flag, after the
        // default quit handling.
        bridgeHandler = object : BrowserBridgeHandler() {
            override fun quit(bridgeContext: BridgeContext2) {
                super.quit(bridgeContext)
                MLogger.logDebug(TAG, "mBridgeHandler quit invoke")
                isBackPressed = true
            }
        }
        // All three bridge objects are tied to this activity's lifecycle, so their registration
        // follows the activity.
        bridgeHandler?.let { handler ->
            CommonJsBridge().apply {
                attachBridgeHandler(handler, lifecycle)
            }

            MediaBridgeModule(
                this@CourseEvaluationActivity,
                successPageListener,
                null).apply {
                JsBridgeManager.register(this, lifecycle)
            }

            LevelBridgeHandler(webviewBridgeListener).apply {
                JsBridgeManager.register(this, lifecycle)
            }
        }

        // Must run before initView, because buildUrl reads the fields that this call fills.
        parseIntentParams()
        initView()
    }

    override fun onPause() {
        super.onPause()
        SoundPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        SoundPlayer.resume()
        // Both shared flags are cleared each time this screen returns to the foreground.
        isBackPressed = false
        isFinishRequested = false
    }

    /**
     * The moduleSeq value is not used; every call plays the same opening animation from the
     * beginning.
     */
    override fun onModuleSeqChanged(moduleSeq: Int) {
        MLogger.logDebug(TAG, "playBeginAnim")
        lavMainLottie.apply {
            setImageAssetsFolder("evaluation/evaluationbegin/images")
            setAnimation("evaluation/evaluationbegin/data.json")
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    lavMainLottie.hideGone()
                    // Hiding the Lottie view also matters to onBackPressed, which finishes the
                    // screen directly only while this view is shown.
                    triggerAnimationFinished()
                }
            })

            // The sound and the animation start together, and the sound's pause and resume follow
            // onPause and onResume.
            SoundPlayer.play(R.raw.er_course_interaction_course_evaluatation)
            playAnimation()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.er_course_interaction_activity_evaluatation
    }


    private fun initView() {
        MLogger.logDebug(TAG, "initView")
        // If the preload store has no URL for this business id, buildUrl returns an empty string
        // and the screen closes before any web view is created.
        targetUrl = buildUrl(WebPreloadStore.instance.getUrlByBusinessId("gglmind_assessment"))
        // Only the raw report URL is read here. Its query parameters are appended when the finish
        // button is clicked.
        val reportUrl = WebPreloadStore.instance.getUrlByBusinessId("test-report")
        if (targetUrl.isNullOrEmpty()) {
            DebugLog.log("BrowserActivity openUrl cannot be empty.")
            finish()
            return
        }
        evaluation_settlement.setSettlementFinishListener(View.OnClickListener {
            val previousActivity = ActivityStack.getPreviousActivity()
            // Closes the introduction screen if it sits directly beneath this one, so that going
            // back from the report does not return to it.
            if (previousActivity is EvaluationIntroductionActivity) {
                previousActivity.finish()
            }

            Router.buildRoute(AppConfigDelegate.application, "//course/evaluation_report").apply {
                // 评测报告需要增加公参，此处需要重新计算并替换
                withString("url", buildUrl(reportUrl))
                withInt("bar_type", 2)
                // 设置离线渠道
                withString("ies_offline_channel", WebPreloadStore.instance.getChannelByBusinessId("test-report") ?: "")
                // 设置 WebView 服务的配置
                withBoolean("always_show_web_view", true)
                withBoolean("hide_loading", true)
            }.navigate()

            // Set before finish so that other code reading the flag can tell this close came from
            // the report route and not from a back press.
            setFinishRequested(true)
            finish()
        })

        // Passing false makes hideLoadingView true in initWebView.
        initWebView(false)

    }

    /**
     * With a params string present, optString turns each missing key into an empty string rather
     * than null. Without one, the fields stay null. A malformed params string makes the JSONObject
     * constructor throw.
     */
    private fun parseIntentParams() {
        val bundle = intent.extras
        if (bundle != null) {
            val params = bundle.getString("params")
            if (params != null) {
                val paramsJson = JSONObject(params)
                feedId = paramsJson.optString("feedId")
                studentId = paramsJson.optString("studentId")
                classStatus = paramsJson.optString("classStatus")
                level = paramsJson.optString("level")
                enterFrom = paramsJson.optString("enterFrom")
            }
        }
    }

    private fun initWebView(disableWebProgressView: Boolean) {
        // Detaches any earlier web view from its parent before a new one replaces it.
        webViewExt?.apply {
            (parent as? ViewGroup)?.removeView(this)
            webViewExt = null
        }

        val webViewParam = buildWebViewConfig()

        webViewExt = WebViewExtView(this).apply {
            keepScreenOn = true
            hideLoadingView = !disableWebProgressView
            browserListener = this@CourseEvaluationActivity.browserListener
            showErrorWhenNoNet = false
            setShowErrorBack(true)
            iWebViewLoader = DefaultWebViewLoader()
            load(webViewParam)
        }

        // The bridge wraps the inner WebView of the view that was just created, so it has to be
        // rebuilt whenever initWebView runs.
        callback = JsBridge(webViewExt?.getWebView())
        val contentLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 0 places the web view below the root's existing children, so the Lottie and
        // settlement views draw over it.
        courseInteractionRoot
            .addView(webViewExt, 0, contentLp)
    }

    private fun triggerAnimationFinished() {
        MLogger.logDebug(TAG, "triggerAnimationFinished")
        callback?.notifyAnimationFinished()
    }

    private fun buildWebViewConfig(): WebViewExtView.Param {
        val disableWebViewProgressView = intent.getBooleanExtra("disable_web_progressView", false)

        // Defaults to true when the launching intent does not carry this extra.
        val autoChangeBoe = intent.getBooleanExtra("AUTO_CHANGE_BOE", true)
        // targetUrl has already been checked as non-empty in initView by the time this runs there.
        val url = targetUrl ?: ""

        return WebViewExtView.Param(
            url,
            autoChangeBoe,
            false,
            disableWebViewProgressView
        ) {
            registerExtensions(
                ResourceInterceptor::class.java,
                WebViewExtension::class.java,
                H5ResourceExtension::class.java
            )
            // 为新建的扩展注入上下文和页面 host
            setExtensionCreateListener { extension: Any? ->
                if (extension is ResourceInterceptor) {
                    extension.context = this@CourseEvaluationActivity
                } else if (extension is H5ResourceExtension) {
                    // The extension receives only the host part of the page URL. If the URL has no
                    // host, it gets an empty string.
                    extension.baseUrl = Uri.parse(url).host ?: ""
                }
            }
        }
    }

    /**
     * finish is called while the opening animation is visible, and the checker is still consulted
     * afterwards. Whether or not the checker lets the default back handling run, the shared back
     * flag is always set.
     */
    override fun onBackPressed() {
        MLogger.logDebug(TAG, "onBackPressed")
        if (lavMainLottie.isShown) {
            finish()
        }
        BackNavigationChecker.checkCanGoBack(getWebView()) {
            super.onBackPressed()
        }
        isBackPressed = true
    }

    private fun getWebView(): WebView? {
        return webViewExt?.getWebView()
    }

    /**
     * For example, with a URL of page and the fields s, f, l and c, the result is
     * page?studentId=s&feedId=f&enterFrom=test_finish&level=l&classStatus=c. If the URL already
     * contains a question mark, studentId is joined with an ampersand instead. enterFrom is always
     * the fixed value test_finish, not the parsed field.
     */
    private fun buildUrl(url: String?):String {
        return if (url == null) {
            ""
        } else {
            val currentUrl = StringBuffer(url)
            if (currentUrl.contains("?")) {
                currentUrl.append("&studentId=$studentId")
            } else {
                currentUrl.append("?studentId=$studentId")
            }
            currentUrl.append("&feedId=$feedId")
            currentUrl.append("&enterFrom=test_finish")
            currentUrl.append("&level=$level")
            currentUrl.append("&classStatus=$classStatus")
            MLogger.logVerbose(TAG, "buildUrl url = $currentUrl")
            currentUrl.toString()
        }
    }


    /**
     * These flags live in the companion, so they are shared by all instances of this activity and
     * can be read by other classes through the accessors below.
     */
    companion object {
        private var isBackPressed = false
        private var isFinishRequested = false
        private const val TAG = "CourseEvaluationActivity"

        fun isBackPressed():Boolean {
            return isBackPressed
        }

        fun setBackPressed(isBackPressed: Boolean) {
            Companion.isBackPressed = isBackPressed
        }

        fun isFinishRequested():Boolean {
            return isFinishRequested
        }

        fun setFinishRequested(isFinishRequested: Boolean) {
            Companion.isFinishRequested = isFinishRequested
        }
    }

    /**
     * Module data and page model changes are accepted but ignored on this screen.
     */
    override fun onModuleDataLoaded(data: Pair<CommonPageModel, Boolean>) {
    }

    fun onPageModelChanged(commonPageModel: CommonPageModel) {}

}
