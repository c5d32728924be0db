/*
 * Runs one course module in landscape: it plays the module video, lays interactive questions over
 * it through InteractionComponent and a WebView bridge, and shows a settlement view when the
 * module ends. Module data arrives in onModuleDataLoaded, which builds the InteractionComponent.
 * subscribeData then chains state: a loaded legoData module sets the interaction vid in the video
 * view model, and that vid's subscription starts playback through handleQuitRequest and
 * playVideoActual. hasError and lottieStarted are flags shared by the load, error, retry, back and
 * playback paths. onStart and onStop use interactionComponent, so onModuleDataLoaded must run
 * before them.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.api.events.QuitCourseReporter
import com.bytedance.minddance.android.er.course.interaction.host.QuitDialogHost
import com.bytedance.minddance.android.er.course.interaction.interaction.InteractionComponent
import com.bytedance.minddance.android.er.course.interaction.interaction.UniqueStringSet
import com.bytedance.minddance.android.er.course.interaction.interaction.VideoComponent
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.course.interaction.state.InteractionDispatchState
import com.bytedance.minddance.android.er.course.interaction.state.InteractionVideoState
import com.bytedance.minddance.android.er.course.interaction.util.AspectRatioHelper
import com.bytedance.minddance.android.er.course.interaction.util.BackNavigationChecker
import com.bytedance.minddance.android.er.course.interaction.util.JsBridge
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionDispatchViewModel
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionVideoViewModel
import com.bytedance.minddance.android.er.course.interaction.widget.QuitView
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler2
import com.bytedance.minddance.android.service.browser.bridge.BridgeTask
import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge
import com.bytedance.minddance.android.service.browser.bridge.MediaBridgeModule
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.minddance.android.er.course.interaction.state.isInInteraction
import com.bytedance.minddance.android.service.webx.WebViewExtView
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.router.annotation.RouteUri
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.threadpool.ThreadSchedulers
import com.ss.android.common.util.NetworkUtils
import java.util.UUID

/**
 * 单课入口.
 */
@RouteUri
class InteractionClassActivity : BaseInteractionClass(), QuitDialogHost {

  /**
   * Held as BrowserBridgeHandler2 and registered with CommonJsBridge for this activity's lifecycle
   * in initComponents.
   */
  private var bridge: BrowserBridgeHandler2? = null
  /**
   * Set by applyErrorState and cleared only by onRetry; while true, playVideoActual refuses to
   * play and onBackPressed skips the quit dialog.
   */
  private var hasError = false

  private lateinit var interactionComponent: InteractionComponent
  private lateinit var videoComponent: VideoComponent
  private lateinit var questionIdComponent: UniqueStringSet

  /**
   * True while the intro Lottie animation is on screen; load errors then skip the error view, and
   * playVideoActual clears it once the animation is hidden.
   */
  private var lottieStarted = false

  internal val dispatchViewModel: InteractionDispatchViewModel by viewModel()

  internal val videoViewModel: InteractionVideoViewModel by viewModel()

  private val layoutHelper = AspectRatioHelper()

  /**
   * Starts empty, so playVideoActual refuses to play until the interactionVid subscription
   * delivers a vid.
   */
  private var interactionVid: String? = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    // Built before super.onCreate so the one set is ready to be shared by videoComponent and the
    // later interactionComponent.
    questionIdComponent = UniqueStringSet()

    super.onCreate(savedInstanceState)
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    videoComponent = VideoComponent(
        this,
        findViewById(R.id.interactionMediaView),
        findViewById(R.id.vsVideoControlView),
        questionIdComponent
    )
    CourseTrackingInfo.startReport()
    initComponents()
    // callback wraps the WebView inside webExtView, so bridge calls go to the page hosted there.
    callback = JsBridge(findViewById<WebViewExtView>(R.id.webExtView).getWebView())
  }

  private fun initComponents() {
    // Null when the intent has no "class_detail" extra; the value is also handed to
    // MediaBridgeModule.
    classDetail = intent.getSerializableExtra("class_detail") as Pb_Service.ClassDetail?
    bridge = BrowserBridgeHandler() as BrowserBridgeHandler2

    bridge?.let {
      CommonJsBridge().attachBridgeHandler(it, lifecycle)
      // When the media bridge runs its task, the settlement view is shown, the same end screen
      // finishModule shows.
      val mjb = MediaBridgeModule(this,
          object : BridgeTask {
            override fun run() {
              showSettlementView(true)
            }
          }, classDetail)
      JsBridgeManager.register(mjb, lifecycle)
    }
  }

  override fun onRestart() {
    super.onRestart()
    // Tracking restarts each time the activity returns from the stopped state, not only on first
    // creation.
    CourseTrackingInfo.startReport()
  }

  override fun onModuleDataLoaded(data: Pair<CommonPageModel, Boolean>) {
    viewModel.setUpData(data.first, data.second)
    // Question ids already finished go into the shared set before InteractionComponent is built,
    // so both components start from the same set.
    data.first.overQuestionIds?.forEach {
      questionIdComponent.add(it)
    }
    interactionComponent = InteractionComponent(
        this,
        data.first,
        findViewById(R.id.flInteractionContainer),
        questionIdComponent,
        findViewById(R.id.webExtView)
    )
  }

  override fun onModuleSeqChanged(newSeq: Int) {
    // Only a successful animation load marks lottieStarted; the listener only logs animation
    // events.
    if (loadInteractionAnimation(findViewById(R.id.lavMainLottie), newSeq)) {
      lottieStarted = true
      findViewById<RecycleLottieView>(R.id.lavMainLottie).addListener(
          object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
              MLogger.logDebug(simpleName, "onAnimationRepeat")
            }

            override fun onAnimationEnd(animation: Animator?) {
              MLogger.logDebug(simpleName, "onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator?) {
              MLogger.logDebug(simpleName, "onAnimationCancel")
            }

            override fun onAnimationStart(animation: Animator?) {
              MLogger.logDebug(simpleName, "onAnimationStart")
            }
          })
    }
  }

  override fun onStart() {
    super.onStart()
    // Skipped while the quit dialog is up, so the questions are not synced to the video position
    // behind the dialog.
    if (!isQuitViewShowing()) {
      interactionComponent.onProgress(videoComponent.getCurrentPosition())
    }
  }

  override fun onStop() {
    super.onStop()
    interactionComponent.pauseInteraction()
  }

  override fun getLayoutId(): Int {
    return R.layout.er_course_interaction_activity_coursedetail_interaction
  }

  override fun onDestroy() {
    super.onDestroy()
    hideLoading()
    (ServiceLocator.getService(IResourceFacadeApi::class) as IResourceFacadeApi?)?.unBindReadSession(
        this)
  }

  /**
   * 初始化观察者.
   * [dispatchViewModel] 用于监听和接收来自外部模块的事件.
   * [videoViewModel] 用于监听播放器状态的事件.
   */
  override fun subscribeData(commonPageModel: CommonPageModel) {
    super.subscribeData(commonPageModel)
    videoViewModel.selectSubscribe(this, InteractionVideoState::aspectRatio) {
      MLogger.logDebug(simpleName, "subscribeData aspectRatio=$it")
      // The new ratio goes both to the question overlay and, through AspectRatioHelper, to the
      // media view and watermark layout, so all three stay aligned.
      interactionComponent.setAspectRatio(it)
      layoutHelper.applyAspectRatio(
          this@InteractionClassActivity,
          findViewById(R.id.interactionMediaView),
          it,
          findViewById(R.id.waterMark)
      )
    }

    videoViewModel.selectSubscribe(this, InteractionVideoState::videoLoadState) {
      // 0 is ignored; 1 clears loading and the error view; 2 shows loading only after a 1000 ms
      // delay; 3 enters the error state once, guarded by hasError.
      when (it) {
        0 -> {
        }
        1 -> {
          MLogger.logDebug(simpleName, "LOAD_STATE_PLAYABLE")
          hideLoading()
          removeErrorView()
        }
        2 -> {
          postLoadingDelayed(1000L)
        }
        3 -> {
          MLogger.logWarn(simpleName, "LOAD_STATE_ERROR")
          if (!hasError) {
            // 先更新状态，再进入错误状态.
            applyErrorState()
            // While the intro animation is playing, no error view is shown; the error flags are
            // still set.
            if (!lottieStarted) {
              hideLoading()
              showErrorView()
            }
          }
        }
      }
    }

    videoViewModel.selectSubscribe(this, InteractionVideoState::showWaterMark) {
      // Showing the watermark also hides the loading indicator, while hiding it only makes it
      // invisible and keeps its layout space.
      if (it) {
        ViewUtils.hideGone(findViewById(R.id.lavMainLottie))
        findViewById<RecycleLottieView>(R.id.lavMainLottie).play()
        ViewUtils.makeVisible(findViewById(R.id.waterMark))
        hideLoading()
      } else {
        makeInvisible(findViewById(R.id.waterMark))
      }
    }

    videoViewModel.selectSubscribe(
        this,
        InteractionVideoState::interactionVid,
        UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name)) {
      interactionVid = it
      // Each new vid is stored first, so that a later call to playVideoActual can still use it if
      // the quit dialog blocks playback now.
      handleQuitRequest()
    }

    val viewModel = viewModel
    // Failure sets the error flags and hides loading, but the error view is held back while the
    // intro animation runs.
    viewModel.asyncSubscribe(this, InteractionClassState::legoData,
        deliveryMode = UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name),
        onFail = {
          MLogger.logWarn(simpleName, "fail loading data")
          applyErrorState()
          hideLoading()
          if (!lottieStarted) {
            showErrorView()
          }
        }) { videoModule ->
      dispatchViewModel.setupLegoVideoModuleData(videoModule)
      // Setting the vid here triggers the interactionVid subscription above, which starts
      // playback.
      videoViewModel.setInteractionVid(videoModule.vid)
    }

    videoViewModel.selectSubscribe(
        this,
        InteractionVideoState::videoCompletion,
        UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name)) { completed ->
      // The module ends when the video has played to its end and no question is on screen.
      if (completed && withState(dispatchViewModel) { it.interactionStatus != 1 && it.interactionStatus != 2 }) {
        finishModule()
      }
    }
  }

  override fun onRetry() {
    MLogger.logDebug(simpleName, "refresh")
    // 先更新状态
    hasError = false
    videoViewModel.setOccurError(false)
    videoViewModel.setOnlyShowBack(false)
    removeErrorView()
    if (NetworkUtils.isNetworkAvailable(this)) {
      MLogger.logDebug(simpleName, "refresh startLoading")
      showLoading()
      // The current page model and finished flag are passed back in with an extra true argument to
      // reload the same module.
      withState(viewModel) { state ->
        viewModel.setUpData(state.commonPageModel, state.moduleFinished,
            true)
      }
    } else {
      // Without a network the screen returns straight to the error view, without showing loading.
      applyErrorState()
      showErrorView()
    }
  }

  /**
   * 展示出错的状态.
   */
  private fun applyErrorState() {
    // onlyShowBack true is the same flag set by the loading methods.
    hasError = true
    videoViewModel.setOccurError(true)
    videoViewModel.setOnlyShowBack(true)
  }

  internal fun finishModule() {
    MLogger.logDebug(simpleName, "finishModule")
    // Dispatch is cancelled before the module is marked finished, so no new question starts during
    // the settlement view; a later back press then finishes with RESULT_OK.
    dispatchViewModel.cancelDispatch()
    viewModel.setModuleFinished(true)

    // 展示结算页面
    showSettlementView(true)
  }

  // 退出弹窗展示时不播放
  private fun handleQuitRequest() {
    // With the quit dialog open, the vid stays stored but playback is not started.
    if (quitView?.isShowing == true) return
    playVideoActual()
  }

  // 播放下一个视频
  private fun playVideoActual() {
    // Playback needs no error and a non-empty vid; either failure only logs.
    if (hasError) {
      MLogger.logWarn(simpleName, "playVideoActual occurError")
      return
    }
    if (TextUtils.isEmpty(interactionVid)) {
      MLogger.logWarn(simpleName, "playVideoActual interactionVid null")
      return
    }
    MLogger.logDebug(simpleName, "playVideoActual")
    var playRet = false
    interactionVid?.let {
      playRet = videoComponent.play(it)
    }
    // If the intro animation is visible, it is hidden after 1000 ms when play returned true, or on
    // the next main-thread turn (0 ms) when it did not, and lottieStarted is then reset.
    if (ViewUtils.isVisible(findViewById(R.id.lavMainLottie))) {
      // 等动画播放完了再播放视频
      ThreadSchedulers.runOnMainThreadDelayed(if (playRet) 1000L else 0L) {
        findViewById<RecycleLottieView>(R.id.lavMainLottie).pauseAnimation()
        ViewUtils.hideGone(findViewById(R.id.lavMainLottie))
        lottieStarted = false
      }
    }
  }

  override fun onBackPressed() {
    Log.i(simpleName, "onBackPressed $hasError")
    // During an error or loading the normal back handling runs at once and the quit event is
    // reported; otherwise the checks below are tried in order.
    if (!hasError && !isLoading) {
      if (showFinishRemind()) {
        return
      }
      // A back press while the intro animation is shown closes the screen without the quit dialog.
      if (findViewById<RecycleLottieView>(R.id.lavMainLottie).isShown) {
        finish()
        return
      }

      if (interactionComponent.isWebViewVisible()) {
        // When the question WebView is visible, the checker decides whether the page handles back,
        // falling back to the activity's default handling.
        BackNavigationChecker.checkCanGoBack(interactionComponent.webViewExtView.getWebView()) {
          super@InteractionClassActivity.onBackPressed()
        }
      } else {
        withState(viewModel) {
          // A finished module closes with RESULT_OK; an unfinished one asks through the quit
          // dialog.
          if (it.moduleFinished) {
            setResult(Activity.RESULT_OK)
            finish()
          } else {
            showQuitDialog()
          }
        }
      }
    } else {
      super.onBackPressed()
      reportQuitEvent()
    }

  }

  override fun finish() {
    // The quit event is reported before the activity finishes.
    reportQuitEvent()
    super.finish()
  }

  private fun reportQuitEvent() {
    // The leave position is "question" while an interaction is active, otherwise "video"; only
    // "question" adds the detailed exam report.
    val leavePosition = withState(dispatchViewModel) { state -> if (state.isInInteraction()) "question" else "video" }
    CourseTrackingInfo.endReport(leavePosition)
    if (leavePosition == "question") {
      ExamReporter.reportDetailed()
    }

    withState(viewModel) {
      // The current video position is sent as a Long converted to a string, together with class,
      // module and finished-state data from the page model.
      QuitCourseReporter.report(
          it.commonPageModel.classId,
          it.commonPageModel.classStudyUUID,
          it.moduleFinished,
          moduleType = it.commonPageModel.moduleType,
          pointInTime = videoComponent.getCurrentPosition().toLong().toString(),
          seqNum = it.commonPageModel.moduleSeqNo
      )
    }
  }

  /**
   * These members give QuitDialogHost this activity as its activity, context and lifecycle source.
   */
  override val activity: FragmentActivity get() = this

  override val context: Context get() = this

  override fun getActivityLifecycle(): Lifecycle = this.lifecycle

  /**
   * The status is read from the dispatch state at the moment the dialog is requested.
   */
  override fun showQuitDialog(listener: (() -> Unit)?, continueListener: (() -> Unit)?) {
    withState(dispatchViewModel) {
      showQuitDialogInternal(
          it.interactionStatus,
          it.interactionStatus,
          it.interactionTask,
          listener,
          continueListener)
    }
  }

  override fun hideLoading() {
    super.hideLoading()
    // The loading overrides keep onlyShowBack in step: showing or posting loading sets it true,
    // hiding loading sets it false.
    videoViewModel.setOnlyShowBack(false)
  }

  override fun postLoadingDelayed(delayMillis: Long) {
    super.postLoadingDelayed(delayMillis)
    videoViewModel.setOnlyShowBack(true)
  }

  override fun showLoading() {
    super.showLoading()
    videoViewModel.setOnlyShowBack(true)
  }

  override fun dismissQuitDialog() {
    quitView?.let { view ->
      view.dismiss { (window.decorView as ViewGroup).removeView(view) }
    }
  }

  private fun isQuitViewShowing(): Boolean {
    return quitView?.isShowing == true
  }

  private fun showQuitDialogInternal(
      stance: Int,
      moduleEvent: Int,
      task: InteractionTask?,
      clickQuit: (() -> Unit)?,
      clickContinue: (() -> Unit)?
  ) {
    // A second request while the dialog is open is ignored.
    if (quitView?.isShowing == true) {
      return
    }

    // Whether the video was playing is captured so Continue resumes only a video this dialog
    // paused.
    val isPlay = videoComponent.isPlaying()
    if (isPlay) {
      videoComponent.pause()
    }

    // Quit dismisses the dialog, runs the caller's callback, then finishes, which reports the quit
    // event.
    val quitListener = createClickListener {
      dismissQuitDialog()
      quitView = null
      clickQuit?.invoke()
      finish()
    }

    val continueListener = createClickListener {
      dismissQuitDialog()
      quitView = null
      if (isPlay) {
        videoComponent.resume()
      }
      clickContinue?.invoke()
    }

    quitView = layoutInflater
        .inflate(R.layout
            .er_course_interaction_quit_view, null) as QuitView

    // Both the button and its text label trigger the same listener.
    quitView?.findViewById<TextView?>(R.id.btQuitCourse)?.setOnClickListener(quitListener)
    quitView?.findViewById<TextView?>(R.id.txQuitCourse)?.setOnClickListener(quitListener)

    quitView?.findViewById<TextView?>(R.id.btContinueCourse)?.setOnClickListener(
        continueListener)
    quitView?.findViewById<TextView?>(R.id.txContinueCourse)?.setOnClickListener(
        continueListener)

    quitView?.id = R.id.quit_view

    (window.decorView as ViewGroup).addView(quitView)

    // 拦截点击，不传给下面的页面
    quitView?.setOnClickListener { }

    quitView?.show()
    // Tracking is reported with "question" or "video", depending on the dispatch state when the
    // dialog opens.
    CourseTrackingInfo.reportWithOverrides(
        withState(dispatchViewModel) { if (it.isInInteraction()) "question" else "video" })
  }

  override fun onRestartClicked() {
    // Restart resets the class start time, rewinds both the questions and the video, and starts
    // tracking again.
    classStartTime = System.currentTimeMillis()
    interactionComponent.restart()
    videoComponent.restartVideo()
    CourseTrackingInfo.startReport()
  }

  companion object
}
