/*
 * Runs a live class screen. It builds the video component on a texture view, starts
 * LiveSessionManager and links five MvRx view models through state subscriptions. Room data from
 * the home view model and interaction data from the interaction view model arrive on their own.
 * bindLiveSession starts dispatch and reports entry only once both are present. Room messages
 * update an online counter or close the screen, load failures show a toast that finishes the
 * activity, and the session manager is released in onDestroy.
 */
package com.bytedance.minddance.android.live

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.common.extend.showView
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.lego.model.InteractionData
import com.bytedance.minddance.android.live.api.track.LiveEventTracker
import com.bytedance.minddance.android.live.base.BaseLiveActivity
import com.bytedance.minddance.android.live.component.LiveVideoComponent
import com.bytedance.minddance.android.live.director.DirectorController
import com.bytedance.minddance.android.live.message.listener.MessageListener
import com.bytedance.minddance.android.live.utils.ViewUtils
import com.bytedance.minddance.android.live.utils.WindowUtils
import com.bytedance.minddance.android.live.vm.InteractionVideoState
import com.bytedance.minddance.android.live.vm.LiveDispatchState
import com.bytedance.minddance.android.live.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.vm.LiveGameRoomViewModel
import com.bytedance.minddance.android.live.vm.LiveHomeState
import com.bytedance.minddance.android.live.vm.LiveHomeViewModel
import com.bytedance.minddance.android.live.vm.LiveInteractionState
import com.bytedance.minddance.android.live.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.vm.LiveVideoViewModel
import com.bytedance.router.annotation.RouteUri
import com.tt.exkid.Common
import kotlinx.android.synthetic.main.er_live_activity_live_home.*
import java.util.UUID

@RouteUri
class LiveHomeActivity : BaseLiveActivity() {

    lateinit var videoComponent: LiveVideoComponent
    /**
     * Its loading state decides whether onBackPressed swallows the press.
     */
    private val directorController = DirectorController(this)
    override fun getLayoutId(): Int = R.layout.er_live_activity_live_home
    companion object

    private var interactionData: InteractionData? = null
    /**
     * Set only when xRoomData and classDetail are both Success, and paired with interactionData as
     * the gate in bindLiveSession.
     */
    private var enterReady = false

    private val homeViewModel: LiveHomeViewModel by viewModel()

    private val dispatchViewModel: LiveDispatchViewModel by viewModel()

    private val interactionViewModel: LiveInteractionViewModel by viewModel()

    private val gameRoomViewModel: LiveGameRoomViewModel by viewModel()

    private val videoViewModel: LiveVideoViewModel by viewModel()

    override fun setupViews() {
        videoComponent = LiveVideoComponent(this, textureView)
        LiveSessionManager.apply {
            // LiveSessionManager is shared state that loadData, bindLiveSession and onDestroy use
            // again, so it is initialised and started here.
            initManager()
            startManager()
        }
    }

    override fun loadData() {
        // for live dispatch
        dispatchViewModel.apply {
            selectSubscribe(this@LiveHomeActivity, LiveDispatchState::liveState) {
                // Every change of liveState is forwarded to LiveSessionManager.
                LiveSessionManager.updateState(it)
            }
        }

        // for live game
        interactionViewModel.selectSubscribe(
            this,
            LiveInteractionState::legoData,
            UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name)
        ) {
            // The UniqueOnly key joins a random UUID with the class name, so each activity
            // instance has its own key and is not handed an already delivered result again. States
            // other than Success and Fail fall through with no action.
            when (it) {
                is Success -> {
                    Logger.debug(tag, "liveGameLegoData fetch success")
                    interactionData = it()
                    bindLiveSession()
                }

                is Fail -> {
                    // An error with no message logs an empty string, and the default shouldExit of
                    // showToast closes the screen.
                    Logger.error(tag, it.error.message ?: "")
                    showToast(resources.getString(R.string.er_live_game_resources_failed))
                }
            }
        }

        homeViewModel.selectSubscribe(
            this, LiveHomeState::enterRoomState, LiveHomeState::xRoomData, LiveHomeState::classDetail
        ) { enterRoomState, xRoomData, classDetail ->
            when {
                (xRoomData is Success && classDetail is Success) -> {
                    // for live session init
                    enterReady = true
                    // Whichever of the two subscriptions fires last passes the gate in
                    // bindLiveSession, and the earlier call returns at once.
                    bindLiveSession()
                    gameRoomViewModel.enter()
                }

                (enterRoomState is Fail || xRoomData is Fail || classDetail is Fail) -> {
                    // Any one of the three failing closes the screen; while none has failed or
                    // fully succeeded, nothing happens.
                    showToast(resources.getString(R.string.er_live_game_resources_failed))
                }
            }

            // Runs on every emission of the three properties until interactionData is set, so the
            // load may be requested more than once. The url is the first module's uri, and an
            // empty or null module list passes null.
            if (interactionData == null) {
                LiveSessionManager.getClassDetail()?.let {
                    val url =
                        it.modules?.takeIf { it.isNotEmpty() }?.get(0)?.resource?.contentTosInfo?.uri
                    interactionViewModel.initData(url)
                }
            }
        }

        homeViewModel.liveMessageManager.addListener(object : MessageListener {

            override fun onRoomStatus(message: Common.Message,roomStatusInfo: Common.RoomStatusInfo?) {
                // A null status counts as 0, so the counter shows 30; usersCount 12 shows 42.
                val count = (roomStatusInfo?.usersCount ?: 0) + 30
                live_online_count_text_container.showView()
                Logger.info("receiveHeartBeatMsg", "receiveHeartBeatMsg usersCount:${count}")
                live_online_count_text.setNumberString(count.toString())
                live_online_count_text.setDuration(1000)
                live_online_count_text.setPostfixString(getString(R.string.er_live_online_user_count))
            }

            override fun onEvictUser(message: Common.Message, evictUserMsg: Common.EvictUserMsg) {
                Logger.info(tag, "receiveUserEvictionMsg() called with: message = [$message], evictUserMsg = [$evictUserMsg]")
                // shouldExit is true, so an eviction finishes the activity after the toast.
                showToast(getString(R.string.er_live_game_user_evict), true)
            }

            override fun onStartClass(message: Common.Message) {
                Logger.info(tag, "receiveStartClassMsg() called with: message = [$message]")
            }

        })

        //for video
        videoViewModel.apply {
            selectSubscribe(this@LiveHomeActivity, InteractionVideoState::aspectRatio) {
                WindowUtils.applyAspectRatio(windowManager, textureView, it)
            }
        }

        live_iv_back.post {
            // Posting runs the fade from the back button's message queue rather than during
            // loadData itself.
            ViewUtils.fadeOut(live_iv_back, live_online_count_text_container)
        }

    }

    override fun bindListeners() {
        homeViewModel.initData()
        // A non-empty pageId starts the interaction load directly; otherwise it starts from the
        // class detail module url in loadData.
        commonPageModel.pageId?.takeIf { it.isNotEmpty() }?.let {
            interactionViewModel.initData(it)
        }
    }

    private fun bindLiveSession() {
        // 只有 enterReady 和 legoData 都满足条件时才会初始化并打点
        if (!enterReady || interactionData == null) return
        // The guard above ensures interactionData is non-null here.
        dispatchViewModel.setupLegoVideoModuleData(interactionData!!)
        LiveSessionManager.bindInteractionData(interactionData)
        videoViewModel.setDispatchViewModel(dispatchViewModel)
        dispatchViewModel.startCheckProgress()
        LiveEventTracker.reportEntry(
            LiveSessionManager.run {
                // Entry type is 1 while currentIndex is below totalCount, else 2: index 3 of 5
                // reports 1, and index 5 of 5 reports 2.
                if (currentIndex() < totalCount()) 1
                else 2
            },
            ViewUtils.currentPageType(),
        )
    }

    override fun onBackPressed() {
        if (directorController.isLoading()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * A null msg falls back to the network error string, and because shouldExit defaults to true,
     * every caller in this class closes the screen.
     */
    fun showToast(msg: String?, shouldExit: Boolean = true) {
        ToastUtils.show(msg ?: resources.getString(R.string.global_network_err))
        if (shouldExit) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, so the session outlives the base class teardown.
        LiveSessionManager.release()
    }

}
