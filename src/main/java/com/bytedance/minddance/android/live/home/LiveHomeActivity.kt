/*
 * Runs the live class room screen: it shows a blurred cover and a loading view, then loads room
 * data and lego data through separate view models. Neither load alone enters the room: `enterRoom`
 * runs its work only once `roomEntered` is set and `legoData` is present, whichever comes second.
 * After that, state subscriptions remove the cover, show stalls and close the screen on failure or
 * eviction. Answers from the H5 page go to the same submit path as native ones, and `finish`
 * reports the quit before closing. `LiveRoomState` is shared room state that this activity writes
 * and clears in `onDestroy`.
 */
package com.bytedance.minddance.android.live.home

import android.net.Uri
import android.text.TextUtils
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.er.course.interaction.api.events.QuitCourseReporter
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.live.home.base.BaseLiveActivity
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeDelegate
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeHandler
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonArray
import com.bytedance.minddance.android.live.home.component.LiveVideoComponent
import com.bytedance.minddance.android.live.home.director.DirectorController
import com.bytedance.minddance.android.live.home.events.MessageListener
import com.bytedance.minddance.android.live.home.state.PausedState
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.utils.LiveHomeQualityInspectStarter
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.live.home.utils.NetworkReceiverRegistrar
import com.bytedance.minddance.android.live.home.utils.TextureViewAspectRatio
import com.bytedance.minddance.android.live.home.vm.InteractionVideoState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveGameRoomViewModel
import com.bytedance.minddance.android.live.home.vm.LiveHomeState
import com.bytedance.minddance.android.live.home.vm.LiveHomeViewModel
import com.bytedance.minddance.android.live.home.vm.LiveInteractionState
import com.bytedance.minddance.android.live.home.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.home.vm.LiveVideoViewModel
import com.bytedance.minddance.android.live.home.widget.DigitalScrollingAnimationView
import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView
import com.bytedance.news.common.service.manager.ext.getService
import com.bytedance.router.annotation.RouteUri
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.tt.exkid.Common
import java.util.UUID

@RouteUri
class LiveHomeActivity : BaseLiveActivity(), LiveBridgeDelegate {

    private val homeViewModel: LiveHomeViewModel by viewModel()
    private val dispatchViewModel: LiveDispatchViewModel by viewModel()
    private val interactionViewModel: LiveInteractionViewModel by viewModel()
    private val gameRoomViewModel: LiveGameRoomViewModel by viewModel()
    private val videoViewModel: LiveVideoViewModel by viewModel()

    private var coverImageView: SmartImageView? = null
    /**
     * Set only by the room-data subscription, once both `xRoomData` and `classDetail` have
     * succeeded; it is half of the gate in `enterRoom`.
     */
    private var roomEntered: Boolean = false
    /**
     * Filled from the first `Success` of `legoData`; while it is null the room-data subscription
     * keeps asking for it to load.
     */
    private var legoData: VideoModule? = null
    private val logTag = "LiveHomeActivity"

    /**
     * Assigned in `initViews`; `finish` reads its position, so it must be set before `finish` can
     * run.
     */
    lateinit var videoComponent: LiveVideoComponent
    val director = DirectorController(this)

    override fun getLayoutId() = R.layout.er_live_activity_live_home

    override fun initViews() {
        // The remaining setup in this method shows the cover and loading view until playback is
        // ready or the live state is paused or ended.
        videoComponent = LiveVideoComponent(this, findViewById<TextureView>(R.id.textureView))
        val videoWidth = LiveRoomState.screenWidth
        val videoHeight = LiveRoomState.screenHeight
        val loadingView = findViewById<CommonLoadingView>(R.id.live_loading)
        loadingView.setVisible()
        showCoverImage(intent.getStringExtra("cover_url"))

        LiveHomeQualityInspectStarter.startQualityInspect(this)
        // The room answers the H5 quiz page's bridge calls for as long as it lives.
        JsBridgeManager.register(LiveBridgeHandler(this), lifecycle)
        NetworkReceiverRegistrar.registerNetworkReceiver(this)
    }

    override fun initSubscribe() {
        // Mirrors each dispatch state into `LiveRoomState.liveState`, which the stall and eviction
        // handlers below read.
        dispatchViewModel.selectSubscribe(this, LiveDispatchState::liveState) {
            LiveRoomState.liveState = it
            if (it == PausedState || it == EndedState) {
                removeCoverImage()
            }
        }

        // `UniqueOnly` with an id made fresh for each activity instance stops values this
        // subscription already got from being delivered again when the lifecycle restarts.
        interactionViewModel.selectSubscribe(this, LiveInteractionState::legoData, UniqueOnly("${UUID.randomUUID()}_${this.javaClass.name}")) {
            when (it) {
                is Success -> {
                    LogDelegator.w(logTag, "liveGameLegoData fetch success")
                    // `enterRoom` is called here and from the room-data subscription. Suppose lego
                    // data arrives first: this call does nothing because `roomEntered` is still
                    // false, and the later room-data call does the work.
                    legoData = it()
                    enterRoom()
                }
                is Fail -> {
                    LogDelegator.e(logTag, it.error.message ?: "")
                    showErrorAndFinish(resources.getString(R.string.er_live_game_resources_failed))
                }
                else -> {}
            }
        }

        homeViewModel.selectSubscribe(this, LiveHomeState::enterRoomState, LiveHomeState::xRoomData, LiveHomeState::classDetail) { enterRoomState, xRoomData, classDetail ->
            if (xRoomData is Success && classDetail is Success) {
                // This is set before enterRoom() so that call can proceed. It and joinGameRoom()
                // run only on the first emission in which both xRoomData and classDetail are Success.
                if (!roomEntered) {
                    roomEntered = true
                    enterRoom()
                    // This runs right after `enterRoom`, still inside the guard, so it also
                    // happens at most once per activity.
                    gameRoomViewModel.getTag2()
                }
            } else if (enterRoomState is Fail || xRoomData is Fail || classDetail is Fail) {
                showErrorAndFinish(resources.getString(R.string.er_live_game_resources_failed))
            }

            // While no lego data has arrived, every emission of these three properties asks for it
            // again. It uses the first module's content uri, which is null if the class has no
            // modules.
            if (legoData == null) {
                LiveRoomState.classDetail?.let { detail ->
                    interactionViewModel.loadLegoData(detail.modules?.takeIf { it.isNotEmpty() }?.get(0)?.resource?.contentTosInfo?.uri)
                }
            }
        }

        // Room messages from `tag2` reach `messageListener` below.
        homeViewModel.tag2.addMessageCallback(messageListener)

        videoViewModel.selectSubscribe(this, InteractionVideoState::aspectRatio) {
            TextureViewAspectRatio.applyAspectRatio(windowManager, findViewById(R.id.textureView), it)
        }

        // This is posted so it runs after the views have been laid out.
        findViewById<ImageView>(R.id.live_iv_back).post {
            LiveUtils.adjustLayoutLeft(arrayOf(findViewById(R.id.live_iv_back), findViewById(R.id.live_online_count_text_container)))
        }

        videoViewModel.selectSubscribe(this, InteractionVideoState::videoLoadState) {
            when (it) {
                2 -> {
                    LogDelegator.d(logTag, "TTVideoEngine.LOAD_STATE_STALLED")
                    // A stall after the class has ended leaves the loading view hidden.
                    if (LiveRoomState.liveState != EndedState) {
                        findViewById<CommonLoadingView>(R.id.live_loading).setVisible()
                    }
                }
                1 -> {
                    LogDelegator.d(logTag, "TTVideoEngine.LOAD_STATE_PLAYABLE")
                    // The first playable state takes down the cover and the loading view.
                    removeCoverImage()
                }
                3 -> {
                    ErUiHelperDelegate.showMindToast(getString(R.string.er_live_network_error))
                }
            }
        }
    }

    override fun initData() {
        homeViewModel.loadRoomData()
        // When the page model already has a non-empty resource key, lego data loads right away
        // instead of waiting for the class detail.
        commonPageModel.resourceKey?.takeIf { it.isNotEmpty() }?.let {
            interactionViewModel.loadLegoData(it)
        }
    }

    private val messageListener = object : MessageListener {
        override fun onSessionStart(message: Common.Message) {
            LogDelegator.d(logTag, "receiveStartClassMsg() called with: message = [$message]")
        }

        override fun onRoomStatus(message: Common.Message, info: Common.RoomStatusInfo?) {
            // A missing `info` counts as 0 users, so the view then shows 30.
            val userCount = info?.usersCount ?: 0
            // the shown count is the reported count plus a fixed offset of 30
            val usersCount = userCount + 30
            findViewById<FrameLayout>(R.id.live_online_count_text_container).setVisible()
            LogDelegator.d("receiveHeartBeatMsg", "receiveHeartBeatMsg usersCount:${usersCount}")
            findViewById<DigitalScrollingAnimationView>(R.id.live_online_count_text).setNumberString(usersCount.toString())
            findViewById<DigitalScrollingAnimationView>(R.id.live_online_count_text).setDuration(1000L)
            findViewById<DigitalScrollingAnimationView>(R.id.live_online_count_text).setPostfixString(getString(R.string.er_live_online_user_count))
        }

        override fun onEvictUser(message: Common.Message, evictUserMsg: Common.EvictUserMsg) {
            LogDelegator.d(logTag, "receiveUserEvictionMsg() called with: message = [$message], evictUserMsg = [$evictUserMsg]")
            // Evictions are ignored while the room is paused. At any other time they show a toast
            // and close the screen.
            if (LiveRoomState.liveState == PausedState) {
                return
            }
            showErrorAndFinish(getString(R.string.er_live_game_user_evict), true)
        }

        // Reset messages are received but cause no action.
        override fun onReset(message: Common.Message) {}
    }

    override fun onWebviewBridgeReady(bridgeContext: c) {
        LogDelegator.d(logTag, "onWebviewBridgeReady() called")
    }

    /**
     * An answer from the H5 quiz page is submitted like a native one, for the task the dispatcher
     * is running.
     */
    override fun postAnswerResult(
        bridgeContext: c, isCorrect: Boolean, tryCount: Int, elapse: Double,
        isTimeout: Boolean, dragFailNum: Double, mazeFailNum: Double, selectedIndex: JsonArray?
    ) {
        // An answer that arrives while no task is running is dropped.
        val task = dispatchViewModel.currentTask ?: return
        // The second argument is true when no task starts at or after one unit past this task's
        // interaction time. For example, for a task at 120, no task at 121 or later means this is
        // the last one.
        interactionViewModel.submit(
            task.sequence, !dispatchViewModel.hasTaskAtOrAfter(task.interactionTime + 1), isCorrect,
            elapse.toInt(), tryCount, task.title.orEmpty(), commonPageModel.moduleSeqNo,
            commonPageModel.moduleType, selectedIndex?.map { it.asString } ?: emptyList(), null,
            task.interactionModel.componentCode
        )
    }

    override fun quit(bridgeContext: c) {
        finish()
    }

    override fun onBackPressed() {
        // The director may use the back press itself. Only when it does not is the normal back
        // handling run.
        if (director.consumesBack()) {
            return
        }

        super.onBackPressed()
    }

    override fun finish() {
        withState(homeViewModel) {
            // The report records whether the class status equals 10003 and the current playback
            // position, truncated to a whole number and sent as a string.
            QuitCourseReporter.report(
                    commonPageModel.classId,
                    commonPageModel.classStudyUUID,
                    LiveRoomState.classDetail?.status == 10003,
                    commonPageModel.isLive,
                    commonPageModel.moduleType,
                    videoComponent.currentPosition.toLong().toString(),
                    commonPageModel.moduleSeqNo
            )
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared room state is cleared so that the next room does not start with this one's
        // values.
        LiveRoomState.reset()
        // Undoes the `bindReadSession` made in `enterRoom`.
        getService(IResourceFacadeApi::class)?.unBindReadSession(this)
    }

    private fun removeCoverImage() {
        // The loading view is hidden on every call. The cover is removed only once, because
        // `coverImageView` is set to null afterwards.
        findViewById<CommonLoadingView>(R.id.live_loading).hideGone()
        coverImageView?.let {
            findViewById<FrameLayout>(R.id.live_anim_container).removeView(it)
            coverImageView = null
            findViewById<FrameLayout>(R.id.live_anim_container).hideGone()
        }
    }

    fun enterRoom() {
        // Both conditions must hold; see the two call sites in `initSubscribe`.
        if (roomEntered && legoData != null) {
            dispatchViewModel.setupLegoVideoModuleData(legoData!!)
            LiveRoomState.sessionHandle = legoData
            videoViewModel.setLiveDispatchViewModel(dispatchViewModel)
            dispatchViewModel.startCheckVideoProgress()
            // Reports status 1 if the server time is still before the class begin time, otherwise
            // 2.
            LiveEventHelper.updateStatusAndReport(if (LiveRoomState.serverTime < LiveRoomState.beginTime) 1 else 2)
            LiveRoomState.classDetail?.let { detail ->
                getService(IResourceFacadeApi::class)?.bindReadSession(this, detail.classId, detail.modules?.takeIf { it.isNotEmpty() }?.get(0)?.resourcePackageUrl())
            }
            // Other listeners on the event bus learn that setup is done through the
            // `live_ready_to_start` event.
            LiveEventBus.get<Any>("live_ready_to_start").post(Any())
        }
    }

    private fun showCoverImage(coverUrl: String?) {
        // A null or empty URL means no cover is shown. `removeCoverImage` then only hides the
        // loading view.
        if (TextUtils.isEmpty(coverUrl)) return
        coverImageView = SmartImageView(this)
        val density = AppConfigDelegate.getContext().getResources().getDisplayMetrics().density
        // Pixel sizes come from 1080 by 2134 density units, rounded. At density 2.0 this gives
        // 2160 by 4268.
        val width = (density * 1080 + 0.5f).toInt()
        val height = (density * 2134 + 0.5f).toInt()
        val url = ErUiHelperDelegate.getImgRealUrl(coverUrl, "~${width}x${height}.png")
        // Fresco blurs the image as it decodes, with 2 iterations at radius 10.
        val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(IterativeBoxBlurPostProcessor(2, 10))
                        .build()
        val controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(coverImageView?.controller)
                        .setImageRequest(request)
                        .build()
        coverImageView?.setController(controller)
        findViewById<FrameLayout>(R.id.live_anim_container).addView(coverImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun showErrorAndFinish(errorMsg: String?, exit: Boolean = true) {
        // A null message falls back to the generic network error text. Only when `exit` is true is
        // the screen closed.
        ErUiHelperDelegate.showMindToast(errorMsg ?: resources.getString(R.string.global_network_err))
        if (exit) {
            finish()
        }
    }

    companion object
}
