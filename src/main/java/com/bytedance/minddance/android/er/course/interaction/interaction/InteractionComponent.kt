/*
 * Renders each interaction task that the activity-scoped dispatch view model publishes, either as
 * a native question view inside interactionRoot or inside the H5 page hosted by webViewExtView.
 * The init block registers the lifecycle observer, subscribes to the task, the status and the
 * interaction points, and then loads the web page. An auto-play task, or any task when isH5 is
 * false, goes to the native path; otherwise the page is told to play the task's sequence number.
 * setupInteractionView must run before renderFollowInteraction, because it inflates flContainer
 * and caches the coin, progress and container views that later calls reuse.
 */
package com.bytedance.minddance.android.er.course.interaction.interaction

import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.notch.NotchScreenUtils
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.er.course.interaction.bridge.AnswerBridgeHandler
import com.bytedance.minddance.android.er.course.interaction.bridge.AnswerBridgeListener
import com.bytedance.minddance.android.er.course.interaction.cache.InteractionCache
import com.bytedance.minddance.android.er.course.interaction.host.QuitDialogHost
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.course.interaction.state.InteractionDispatchState
import com.bytedance.minddance.android.er.course.interaction.util.DefaultWebViewLoader
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionClassViewModel
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionDispatchViewModel
import com.bytedance.minddance.android.er.course.interaction.webview.H5ResourceExtension
import com.bytedance.minddance.android.er.course.interaction.webview.WebViewExtension
import com.bytedance.minddance.android.er.course.interaction.widget.QuestionProgress
import com.bytedance.minddance.android.er.question.api.AbsQuestionView
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.er.question.api.QuestionViewFactoryDelegator
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.er.ui.CoinControlView
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.minddance.android.service.webx.ResourceInterceptor
import com.bytedance.minddance.android.service.webx.WebViewExtView
import android.view.animation.PathInterpolator
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.sdk.bridge.model.BridgeContext
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.webx.AbsExtension
import com.bytedance.webx.ExtensionManager
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.threadpool.ThreadSchedulers
import com.dallaren.android.ui.sound.SoundPlayer
import java.util.UUID
import org.json.JSONObject

/**
 * The listener receives the title of every task that is shown, on both paths; webViewExtView is
 * hidden until an H5 task arrives.
 */
class InteractionComponent(
    private val interactionProxy: QuitDialogHost,
    val commonPageModel: CommonPageModel,
    private val interactionRoot: ViewGroup,
    private val listener: UniqueStringSet?,
    val webViewExtView: WebViewExtView
) : DefaultLifecycleObserver,
    InteractionContainer {

    companion object {
        /**
         * Setting this listener on flContainer makes that view clickable, so taps on empty parts
         * of the question area are consumed instead of reaching the views beneath.
         */
        class EmptyClickListener : View.OnClickListener {
            companion object {
                val instance = EmptyClickListener()
            }

            override fun onClick(v: View) {

            }
        }

        /**
         * Receives the value returned when goPlayGame is evaluated in the page and logs it
         * together with the index that was sent.
         */
        class PlayGameCallback(private val index: Int) : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                onGoPlayGameResult(value)
            }

            fun onGoPlayGameResult(result: String?) {
                MLogger.logDebug(TAG, "goPlayGame $index result:$result")
            }
        }

        /**
         * Handles answer-bridge calls from the H5 page; flowType 1 and 0 select confirm and back,
         * and the reply types 0 and 1 are returned as the JSON "type" field.
         */
        class InteractionBridge(private val owner: InteractionComponent) : AnswerBridgeListener {
            private val confirmType = 1
            private val backType = 0
            private val interactionType = 0
            private val exitType = 1

            /**
             * If closeContainer did not start a follow task, the web view is hidden only when the
             * state asks to return to the video.
             */
            override fun submitAnswerSuccess(bridgeContext: BridgeContext) {
                MLogger.logDebug(TAG, "submitAnswerSuccess")
                if (!owner.closeContainer()) {
                    withState(owner.dispatchViewModel) {
                        if (it.needReturnVideo) {
                            owner.webViewExtView.hideGone()
                        }
                    }
                }
            }

            /**
             * For a confirm request, the first callback of the quit dialog replies {type: 0} and
             * the second replies {type: 1}; a back request only dismisses the dialog, and any
             * other flowType is ignored.
             */
            override fun toggleQuitModal(bridgeContext: BridgeContext, flowType: Int) {
                MLogger.logDebug(TAG, "toggleQuitModal type : $flowType")
                if (flowType == confirmType) {
                    owner.interactionProxy.showQuitDialog({
                        val obj = JSONObject()
                        obj.put("type", interactionType)
                        bridgeContext.callback(BridgeResult.createSuccessResult(obj))
                    }, {
                        val obj = JSONObject()
                        obj.put("type", exitType)
                        bridgeContext.callback(BridgeResult.createSuccessResult(obj))
                    })
                } else if (flowType == backType) {
                    owner.interactionProxy.dismissQuitDialog()
                }
            }

            /**
             * Unbinds the read session that initWebView binds when the ResourceInterceptor
             * extension is created.
             */
            override fun release() {
                val resourceApi = ServiceLocator.getService(IResourceFacadeApi::class)
                resourceApi?.unBindReadSession(owner.interactionProxy.context)
            }
        }

        private const val TAG = "InteractionComponent"
    }

    inner class GoBackHider : Runnable {
        override fun run() {
            interactionRoot.findViewById<View>(R.id.ivInteractionGoBack)?.hideGone()
        }
    }

    /**
     * Tells the initial page load apart from reloads: onRefresh clears isFirstLoad, so only a page
     * finished after a refresh replays the pending task.
     */
    inner class WebListener : BrowserCallback {
        private var hasError = false
        private var isFirstLoad = true

        override fun onPageLoaded(view: WebView?, url: String?) {
            MLogger.logDebug(TAG, "onPageFinished isFirstLoad=$isFirstLoad")
            if (!isFirstLoad) {
                resumePendingInteraction()
            }
        }

        fun reset() {
            isFirstLoad = true
            hasError = false
        }

        override fun onRefresh() {
            MLogger.logDebug(TAG, "onErrorReload isFirstLoad=$isFirstLoad")
            isFirstLoad = false
            hasError = false
        }

        /**
         * Marks the error state and plays the error sound; hasError is cleared again by onRefresh
         * or reset.
         */
        override fun onViewClick(v: View?) {
            super.onViewClick(v)
            hasError = true
            v?.setBackgroundColor(Color.WHITE)
            playNetworkErrorSound()
        }

        fun playNetworkErrorSound() {
            // The sound plays only while an error is flagged and the web view is shown.
            if (hasError && isWebViewVisible()) {
                SoundPlayer.stop()
                SoundPlayer.play(R.raw.er_course_interaction_network_error)
            }
        }
    }

    private var questionView: AbsQuestionView? = null
    private var aspectRatio: Point? = null
    private var transitionAnimation: LottieAnimationView? = null
    private var contentContainer: FrameLayout? = null
    private var coinControl: CoinControlView? = null
    private var progressBar: QuestionProgress? = null
    /**
     * Keyed by task.interactionTime; the size of each list is the step total shown by
     * updateProgress.
     */
    private var optionsByTask: Map<Long, List<String>>? = null

    var isH5 = true
        private set
    /**
     * Last sequence sent to the page, kept so resumePendingInteraction can send it again after a
     * reload.
     */
    private var pendingIndex: Int? = null
    /**
     * Passed to the view factory; set by playFeedbackAnimation and cleared by restart.
     */
    private var interactionId = ""
    private val viewFactory: IViewFactory = QuestionViewFactoryDelegator
    /**
     * Both view models are resolved from the activity scope with their class name as key, so every
     * component in the activity shares the same instances.
     */
    private val classViewModel by lifecycleAwareLazy(interactionProxy.activity) { classViewModel() }
    private val dispatchViewModel by lifecycleAwareLazy(interactionProxy.activity) { dispatchViewModel() }
    private val goBackHider = GoBackHider()
    private val webListener by lazy { WebListener() }

    init {
        interactionProxy.getActivityLifecycle().addObserver(this)
        // UniqueOnly is keyed with a fresh random UUID, which gives this instance its own
        // subscription id.
        dispatchViewModel.selectSubscribe(interactionProxy.activity, InteractionDispatchState::interactionTask,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}")) {
            MLogger.logDebug(TAG, "selectSubscribe Interaction $it")
            it?.let {
                val typeCover = it.isAutoPlay
                MLogger.logDebug(TAG, "InteractionComponent init typeCover=$typeCover, h5=$isH5")
                // Example: isAutoPlay true renders natively whatever isH5 is; isAutoPlay false
                // with isH5 true sends the task to the web page.
                if (typeCover || !isH5) {
                    showInteraction(it)
                } else if (isH5) {
                    showIndexedInteraction(it)
                }
            }
        }
        dispatchViewModel.selectSubscribe(interactionProxy.activity, InteractionDispatchState::interactionStatus,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}")) {
            withState(dispatchViewModel) {
                // Native views are removed only when the status is 3 and the state also requests a
                // return to the video.
                if (it.interactionStatus == 3 && it.needReturnVideo) {
                    finishInteraction()
                }
            }
        }
        classViewModel.selectSubscribe(interactionProxy.activity, InteractionClassState::interactionPoints) {
            optionsByTask = it
        }

        // Runs after the subscriptions are registered, so the bridge and the page load are set up
        // once per component.
        initWebView()
    }

    private fun initWebView() {
        // The bridge handler is registered against the activity lifecycle, so it lives only as
        // long as that lifecycle.
        JsBridgeManager.register(AnswerBridgeHandler(InteractionBridge(this)), interactionProxy.getActivityLifecycle())

        webViewExtView.hideGone()
        webViewExtView.showErrorWhenNoNet = false
        webViewExtView.iWebViewLoader = DefaultWebViewLoader()
        webViewExtView.setShowErrorBack(true)
        webViewExtView.browserListener = webListener
        // A null h5Url loads an empty string instead of failing.
        val url = commonPageModel.h5Url ?: ""
        webViewExtView.load(WebViewExtView.Param(url = url) {
            registerExtensions(ResourceInterceptor::class.java, WebViewExtension::class.java, H5ResourceExtension::class.java)
            setExtensionCreateListener(object : ExtensionManager.OnExtensionCreatedListener {
                override fun onExtensionCreated(created: AbsExtension<Any>?) {
                    val extension: Any? = created
                    // The ResourceInterceptor binds a read session for this class id and resource
                    // package before it gets the context; the H5ResourceExtension takes only the
                    // host of the page URL, or "" when the URL has no host.
                    if (extension is ResourceInterceptor) {
                        val resourceApi = ServiceLocator.getService(IResourceFacadeApi::class)
                        resourceApi?.bindReadSession(
                            interactionProxy.context,
                            commonPageModel.classId,
                            commonPageModel.resourcePackageUrl ?: ""
                        )
                        extension.context = interactionProxy.context
                    } else if (extension is H5ResourceExtension) {
                        val uri = Uri.parse(url)
                        extension.baseUrl = uri.host ?: ""
                    }
                }
            })
        })
    }

    /**
     * A finished task slides in next to the current view, and an unfinished one rebuilds the whole
     * module. If the factory yields no view, the next follow task is tried, and the interaction
     * finishes when there is none.
     */
    private fun showInteraction(task: InteractionTask) {
        listener?.add(task.title)
        MLogger.logVerbose(TAG, "showInteraction task=${task.isFinished}")
        coinControl?.setCanNotCollectedVisible(false)
        var rendered = if (task.isFinished) {
            renderFollowInteraction(task)
        } else {
            renderInteraction(task)
        }
        MLogger.logDebug(TAG, "showInteraction  $rendered")
        if (rendered) {
            updateProgress(task)
        } else {
            MLogger.logVerbose(TAG, "showInteraction dispatchFollowedTask")
            withState(dispatchViewModel) {
                if (!dispatchViewModel.runFollowTask(it.interactionTask)) {
                    dispatchViewModel.finishInteraction()
                }
            }
        }
    }

    /**
     * pendingIndex is stored before the page is called, so a reload during this task can replay
     * the same sequence.
     */
    private fun showIndexedInteraction(task: InteractionTask) {
        listener?.add(task.title)
        MLogger.logVerbose(TAG, "showInteraction index ${task.sequence}")
        pendingIndex = task.sequence
        goPlayGame(task.sequence)
        webViewExtView.makeVisible()
        ExamReporter.storeScores(task.interactionModel.data?.questionId?.toInt(), task.sequence, task.index)
    }

    fun resumePendingInteraction() {
        // 页面重新加载后，重新进入当前的互动题
        pendingIndex?.let {
            goPlayGame(it)
        }
    }

    /**
     * Does nothing when no WebView exists yet; the callback only logs the result.
     */
    private fun goPlayGame(index: Int) {
        webViewExtView.getWebView()?.evaluateJavascript("window.appBridge.goPlayGame($index)", PlayGameCallback(index))
    }

    /**
     * Clearing interactionRoot first drops the previous module layout before setupInteractionView
     * inflates a new one.
     */
    private fun renderInteraction(task: InteractionTask): Boolean {
        interactionRoot.removeAllViews()
        val view = viewFactory.createInteractionView(this, interactionProxy.activity,
            task, commonPageModel, interactionId)
        MLogger.logDebug(TAG, "renderInteraction $view")
        if (view != null) {
            setupInteractionView(task.interactionModel, view)
            playTransitionsAnim(true)
            return true
        }
        return false
    }

    /**
     * With true, the container is shown and the question view reset. With false, the container is
     * hidden only when returning to the video, and the view model is always told to finish.
     */
    private fun playTransitionsAnim(withOut: Boolean) {
        MLogger.logDebug(TAG, "playTransitionsAnim $withOut")
        if (withOut) {
            contentContainer?.makeVisible()
            questionView?.reset()
        } else {
            withState(dispatchViewModel) {
                if (it.needReturnVideo) {
                    contentContainer?.hideGone()
                }
            }
            dispatchViewModel.finishInteraction()
        }
    }

    /**
     * Requires flContainer from an earlier setupInteractionView. The current view at index 0 stays
     * visible while the new one is inserted at index 1, so it draws on top during the switch.
     */
    private fun renderFollowInteraction(task: InteractionTask): Boolean {
        val view = viewFactory.createInteractionView(this, interactionProxy.activity, task, commonPageModel, interactionId)
        updateCoinView()
        val oldRoot: FrameLayout = interactionRoot.findViewById(R.id.flContainer)
        MLogger.logDebug(TAG, "renderFollowInteraction $view")
        if (view != null) {
            val interactionView = view()
            val oldChild = oldRoot.getChildAt(0)
            oldChild.makeVisible()
            if (interactionView is AbsQuestionView) {
                questionView = interactionView
                questionView?.reset()
            }
            oldRoot.addView(interactionView, 1)
            startSwitchAnimation(oldRoot, oldChild, interactionView)
            return true
        }
        return false
    }

    /**
     * The old view fades out in 150 ms while sliding left by half its width over 400 ms, and the
     * new view fades in while sliding from half its width to its place. fillAfter keeps the old
     * view in its final, transparent position until it is removed.
     */
    private fun startSwitchAnimation(oldRoot: ViewGroup, oldChild: View, newChild: View) {
        // 老的渐渐变透明
        val oldAnimationSet = AnimationSet(false)
        oldAnimationSet.addAnimation(AlphaAnimation(1F, 0F).apply {
            duration = 150
        })
        oldAnimationSet.addAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, -0.5F,
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F
        ).apply {
            duration = 400L
            interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        })
        oldAnimationSet.fillAfter = true
        // 新的渐渐显示
        val newAnimationSet = AnimationSet(false)

        newAnimationSet.addAnimation(AlphaAnimation(0F, 1F).apply {
            duration = 150
        })
        newAnimationSet.addAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F
        ).apply {
            duration = 400L
            interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        })

        oldChild.startAnimation(oldAnimationSet)
        newChild.startAnimation(newAnimationSet)
        // Removal waits the full 400 ms of the slide; afterwards the new view is at index 0, where
        // the next follow render treats it as the old child.
        ThreadSchedulers.runOnMainThreadDelayed(400L) {
            oldRoot.removeView(oldChild)
        }
    }

    /**
     * Inflates the module layout into interactionRoot and caches its child views for later calls.
     * It then sets the background and coins, adds the question view at index 0 of flContainer, and
     * configures the back button.
     */
    private fun setupInteractionView(interactionData: InteractionComponent2,
                                     interactionView: () -> View) {
        LayoutInflater.from(interactionProxy.context)
            .inflate(R.layout.er_course_interaction_layout_coursedetail_interaction_module, interactionRoot, true)
        interactionRoot.apply {
            contentContainer = findViewById(R.id.interactionContainer)
            coinControl = findViewById(R.id.coinControlView)
            progressBar = findViewById(R.id.moduleProgress)
            transitionAnimation = findViewById(R.id.lavTransitions)
        }

        loadBackground(interactionRoot, interactionData)
        updateCoinView()

        val oldRoot: FrameLayout = interactionRoot.findViewById(R.id.flContainer)
        val interactionView1 = interactionView()
        if (interactionView1 is AbsQuestionView) {
            questionView = interactionView1
        }
        oldRoot.addView(interactionView1, 0)
        val goBackBtn = interactionRoot.findViewById<View>(R.id.ivInteractionGoBack)
        goBackBtn.setOnClickListener(createClickListener {
            interactionProxy.activity.onBackPressed()
        })
        val goBackLp = goBackBtn.layoutParams as FrameLayout.LayoutParams
        // Keeps the back button clear of a notch: with a notch height of 80 px and a margin of 40
        // px, the margin becomes 80 px.
        goBackLp.marginStart = Math.max(
            NotchScreenUtils.getNotchHeight(interactionProxy.context), goBackLp.marginStart
        )
        goBackBtn.layoutParams = goBackLp
        goBackBtn.makeVisible()
        oldRoot.setOnClickListener(EmptyClickListener.instance)
    }

    private fun updateCoinView() {
        coinControl?.apply {
            visibility = View.VISIBLE
            // Shows 0 coins when no user info is available.
            setCoinCount(UserInfoDelegate.getUserInfo()?.point ?: 0)
            setCoinViewGroupMarginEnd(DimensionUtils.dpToPx(108))
            setCoinVisibility(false)
        }
    }

    private fun loadBackground(interactionRoot: ViewGroup, interactionData: InteractionComponent2) {
        MLogger.logDebug(TAG, "interactionType=${interactionData.interactionType}")
        // The type is compared ignoring case; a missing or empty image URL falls back to the
        // placeholder drawable.
        if ("inter-cut".equals(interactionData.interactionType, true)) {
            val imgUrl = interactionData.backgroundImage?.url
            val backgroundView: SmartImageView? = interactionRoot.findViewById(R.id.ivInteractionBg)
            backgroundView?.apply {
                if (imgUrl.isNullOrEmpty()) {
                    setImageResource(R.drawable.er_course_interaction_bg_question_placeholder)
                } else {
                    QuestionImageLoaderDelegator.loadImgFromNetWork(imgUrl,
                        placeHolder = R.drawable.er_course_interaction_bg_question_placeholder, image = this)
                }
            }
        } else {
            val backgroundView: ImageView? = interactionRoot.findViewById(R.id.ivInteractionBg)
            // Backgrounds of other interaction types are cleared so a previous image does not
            // remain.
            backgroundView?.setImageDrawable(null)
        }
    }

    /**
     * Shows the bar only when the task's list has more than one entry: progress 0 with 3 entries
     * shows 1 of 3. A missing map, a missing key or a single entry hides it.
     */
    private fun updateProgress(task: InteractionTask) {
        optionsByTask?.get(task.interactionTime)?.run {
            if (this.size > 1) {
                progressBar?.setProgress(task.progress + 1, this.size)
                progressBar?.makeVisible()
                return
            }
        }
        progressBar?.hideGone()
    }

    fun hideCoin() {
        coinControl?.hideGone()
    }

    /**
     * Returns true when a follow task was started, meaning the caller should keep the container
     * open. withState runs its block synchronously, so interceptClose is set before it is
     * returned. The detailed report is sent in every case.
     */
    override fun closeContainer(showTransAnim: Boolean): Boolean {
        MLogger.logDebug(TAG, "closeContainer")
        hideCoin()
        var interceptClose = false
        withState(dispatchViewModel) { state ->
            interceptClose = dispatchViewModel.runFollowTask(state.interactionTask)
            if (!interceptClose) {
                if (showTransAnim) {
                    playTransitionsAnim(false)
                } else {
                    dispatchViewModel.finishInteraction()
                }
            }
        }
        ExamReporter.reportDetailed()
        return interceptClose
    }

    /**
     * isFinish marks the coin limit as reached: the count stays fixed and local points are not
     * increased. Otherwise the points grow by coin after the animation starts with the old total.
     */
    override fun playFeedbackAnimation(coin: Int, isFinish: Boolean, interactionId: String, onAnimationEnd: () -> Unit) {
        this.interactionId = interactionId
        coinControl?.makeVisible()
        coinControl?.setCanNotCollectedVisible(isFinish)
        InteractionCache.saveReachLimit(isFinish)
        coinControl?.show2(coin, UserInfoDelegate.getUserInfo()?.point ?: 0, false, isCountFixed = isFinish)
        {
            onAnimationEnd()
        }
        if (!isFinish) {
            UserInfoDelegate.increasePointCount(coin)
        }
    }

    override fun getContainerSize(): Point {
        // Falls back to a 16:9 ratio until setAspectRatio supplies a value.
        return aspectRatio ?: Point(16, 9)
    }

    fun setAspectRatio(aspect: Point?) {
        this.aspectRatio = aspect
    }

    fun pauseInteraction() {
        questionView?.refresh()
        coinControl?.cancelAnimation()
        coinControl?.hideGone()
    }

    fun onProgress(progress: Int) {
        questionView?.selectPage(progress)
        coinControl?.completeIfStopped()
    }

    /**
     * Unlike restart, this leaves the web view, interactionId and the web listener flags
     * untouched.
     */
    fun finishInteraction() {
        MLogger.logVerbose(TAG, "finishInteraction")
        questionView = null
        interactionRoot.removeAllViews()
    }

    @MainThread
    fun restart() {
        MLogger.logVerbose(TAG, "restart")
        questionView = null
        interactionRoot.removeAllViews()
        webViewExtView.hideGone()
        interactionId = ""
        webListener.reset()
    }

    fun isWebViewVisible(): Boolean {
        return webViewExtView.isVisible()
    }

    /**
     * The activity's "mvrx:arg" extra, if present, is passed as the initial argument for the view
     * model's state.
     */
    private fun dispatchViewModel(): InteractionDispatchViewModel {
        val activity = interactionProxy.activity
        return MvRxViewModelProvider.get(
            InteractionDispatchViewModel::class.java,
            InteractionDispatchState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            InteractionDispatchViewModel::class.java.name
        )
    }

    private fun classViewModel(): InteractionClassViewModel {
        val activity = interactionProxy.activity
        return MvRxViewModelProvider.get(
            InteractionClassViewModel::class.java,
            InteractionClassState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            InteractionClassViewModel::class.java.name
        )
    }
}
