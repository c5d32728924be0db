/*
 * Switches a live-room screen between child directors and wires the room's shared controls. Each
 * live state from the dispatch view model maps to one of four child directors or to this
 * controller itself, and the switch runs on the main thread so that only one director is entered
 * at a time. The heart, emoji picker, back button and incoming emoji messages are connected to the
 * game-room view model, the bubble view and event reporting. Leaving goes through exitLive: it
 * either finishes the activity at once or, while the video or quiz director is current, first
 * shows an inflated confirmation layout. onCreate dereferences containerView with !!, so the
 * container must be set before it runs.
 */
package com.bytedance.minddance.android.live.home.director

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.chat.EmojiMessageListener
import com.bytedance.minddance.android.live.home.director.base.BaseDirector
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.state.IdleState
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.state.PausedState
import com.bytedance.minddance.android.live.home.state.PlayingState
import com.bytedance.minddance.android.live.home.utils.AnimUtils
import com.bytedance.minddance.android.live.home.utils.LiveTimings
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveGameRoomState
import com.bytedance.minddance.android.live.home.vm.LiveGameRoomViewModel
import com.bytedance.minddance.android.live.home.vm.LiveHomeState
import com.bytedance.minddance.android.live.home.vm.LiveHomeViewModel
import com.bytedance.minddance.android.live.home.vm.LiveInteractionState
import com.bytedance.minddance.android.live.home.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.home.widget.BubbleView
import com.bytedance.minddance.android.live.home.widget.StrokeTextView
import com.bytedance.minddance.android.live.home.widget.emoji.LiveEmojiListLayout
import com.bytedance.minddance.android.live.home.widget.emoji.LiveEmotionData
import com.bytedance.minddance.android.live.home.widget.emoji.LiveShowEmojiLayout
import com.bytedance.minddance.android.ui.util.ViewClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.ThreadSchedulers

/**
 * Besides driving the child directors, this class is itself the director for IdleState, so
 * currentDirector can point at this instance.
 */
class DirectorController(activity: LiveHomeActivity) : BaseDirector(activity) {

    private val tag = "DirectorController"

    /**
     * The child directors are built once and reused, so returning to a state calls enter again on
     * the same instance.
     */
    private val warmUpDirector = WarmUpDirector(activity)
    private val matchVideoDirector = MatchVideoDirector(activity)
    private val matchQuizDirector = MatchQuizDirector(activity)
    private val settlementDirector = SettlementDirector(activity)

    private val homeViewModelLazy = lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveHomeViewModel::class.java,
            LiveHomeState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveHomeViewModel::class.java.name
        )
    }

    /**
     * Each lazy asks MvRxViewModelProvider for the view model with an ActivityViewModelContext and
     * the class name as key, passing the intent extra under "mvrx:arg" as the argument; that extra
     * may be null.
     */
    private val dispatchViewModelLazy = lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveDispatchViewModel::class.java,
            LiveDispatchState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveDispatchViewModel::class.java.name
        )
    }

    private val interactionViewModelLazy = lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveInteractionViewModel::class.java,
            LiveInteractionState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveInteractionViewModel::class.java.name
        )
    }

    private val gameRoomViewModelLazy = lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveGameRoomViewModel::class.java,
            LiveGameRoomState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveGameRoomViewModel::class.java.name
        )
    }

    /**
     * Inflated on the first showExitLayout call, then kept and only shown or hidden afterwards.
     */
    private var exitLayoutView: View? = null

    /**
     * Stays null until the first live state arrives; a new director is compared with it using !=
     * to decide whether a switch is needed.
     */
    var currentDirector: BaseDirector? = null

    /**
     * Makes initData2 do its work once, on the first switch after LiveRoomState.beginTime becomes
     * positive.
     */
    private var dataInitialized = false

    override fun onCreate() {
        super.onCreate()

        // The state is mapped to a director where the callback runs, and the switch itself is
        // posted to the main thread because it touches views.
        dispatchViewModel.subscriberLiveState {
            LogDelegator.d(tag, "onCreate: subscriberLiveState:$it")
            // The when has no else branch, so it is used as an expression and must cover every
            // state type the callback can deliver.
            val nextDirector = when (it) {
                is IdleState -> this
                is EndedState -> warmUpDirector
                is PlayingState -> matchVideoDirector
                is LoadingState -> matchQuizDirector
                is PausedState -> settlementDirector
            }
            ThreadSchedulers.runOnMainThread {
                val lastDirector = currentDirector
                lastDirector?.run {
                    LogDelegator.d("LiveDispatchViewModel", "dispatch lastDirector:${javaClass.simpleName} nextDirector:${nextDirector.javaClass.simpleName}")
                }
                // A repeated state that maps to the current director does nothing. On a change the
                // steps run in this order: one-time setup, exit the old director, enter the new
                // one, then update currentDirector and the step status. For example, going from
                // PlayingState to LoadingState calls exit on matchVideoDirector before
                // matchQuizDirector enters.
                if (nextDirector != currentDirector) {
                    // Called on every switch, but it only acts once beginTime is positive and
                    // setup has not been done yet.
                    initData2()
                    currentDirector?.run { exit() }
                    nextDirector.enter()
                    currentDirector = nextDirector
                    LiveEventHelper.setStepStatus(LiveTimings.getLiveStateCode())
                }
            }
        }

        containerView!!.findViewById<FrameLayout>(R.id.live_heart_container).setOnClickListener {
            // Looks up the same view that received the click so the press animation plays on it.
            val liveFavorView = containerView!!.findViewById<FrameLayout>(R.id.live_heart_container)
            AnimUtils.pressScale(liveFavorView)
            val bubbleView = containerView!!.findViewById<BubbleView>(R.id.live_bubble_view)
            bubbleView.updateEngine()
            LiveEventHelper.reportStatus()
        }

        // Debounced so that rapid taps do not open the emoji list more than once.
        containerView!!.findViewById<FrameLayout>(R.id.live_emoji_container).setOnClickListener(ViewClickUtils.createDebouncedClick {
            LiveEventHelper.reportDefault()

            val liveEmojiListContainerView = containerView!!.findViewById<LiveEmojiListLayout>(R.id.live_emoji_list_container)
            // onClick runs for each emoji picked. It shows the emoji locally first, then sends its
            // id, reports it and posts an empty Any on the "live_send_emotion" bus. onDismiss
            // refreshes the bottom count from contentRoomErRoom.remaining; if the room is null,
            // the text keeps its old value.
            liveEmojiListContainerView.show(onClick = {
                    val liveShowEmojiLayoutView =
                        containerView!!.findViewById<LiveShowEmojiLayout>(R.id.live_show_emoji_layout)
                    liveShowEmojiLayoutView.enqueueEmoticon(it)
                    gameRoomViewModel.sendEmoji(it.id)
                    LiveEventHelper.reportWithStepType(it.id)
                    LiveEventBus.get<Any>("live_send_emotion").post(Any())
                }, onDismiss = {
                    val roomDetail = LiveRoomState.contentRoomErRoom
                    roomDetail?.run {
                        val countView =
                            containerView!!.findViewById<StrokeTextView>(R.id.live_tv_bottom_emoji_count)
                        countView.text = remaining.toString()
                    }
                })
        })

        // Goes through the same exitLive path as the system back key when a child director does
        // not consume back.
        containerView!!.findViewById<ImageView>(R.id.live_iv_back).setOnClickListener(ViewClickUtils.createDebouncedClick {
            exitLive()
        })

        // Emoji messages arriving from the room are queued into the same LiveShowEmojiLayout as
        // locally sent ones, but through enqueueMessage rather than enqueueEmoticon.
        gameRoomViewModel.run {
            addBarrageListener(
                object : EmojiMessageListener {
                    override fun onEmojiMessage(data: LiveEmotionData) {
                        containerView!!.findViewById<LiveShowEmojiLayout>(R.id.live_show_emoji_layout)
                            .enqueueMessage(data)
                    }
                })
        }
    }


    private fun initData2() {
        // The bottom count is shown only if contentRoomErRoom is non-null, while the three
        // controls are made visible either way.
        if (LiveRoomState.beginTime > 0 && !dataInitialized) {
            dataInitialized = true
            LiveRoomState.contentRoomErRoom?.run {
                val countView =
                    containerView!!.findViewById<StrokeTextView>(R.id.live_tv_bottom_emoji_count)
                countView.text = remaining.toString()
                LogDelegator.d(tag, "initData() called $remaining")
            }
            val emojiContainer = containerView!!.findViewById<FrameLayout>(R.id.live_emoji_container)
            ViewUtils.setVisible(emojiContainer)
            val heartContainer = containerView!!.findViewById<FrameLayout>(R.id.live_heart_container)
            ViewUtils.setVisible(heartContainer)
            val bubbleView = containerView!!.findViewById<BubbleView>(R.id.live_bubble_view)
            ViewUtils.setVisible(bubbleView)
        }
    }

    /**
     * While idle it returns false and leaves back to the caller's default handling. Otherwise the
     * child director gets the first chance, and if it declines, the controller consumes back. For
     * example, in matchVideoDirector a child that returns false leads to exitLive showing the
     * prompt, and the method returns true.
     */
    override fun consumesBack(): Boolean {
        if (currentDirector == this) {
            return false
        }
        if (currentDirector?.consumesBack() == true) {
            return true
        }
        exitLive()
        return true
    }

    private fun exitLive() {
        // During the video or quiz director the activity is not finished here; the exit prompt
        // decides that.
        if (currentDirector is MatchVideoDirector || currentDirector is MatchQuizDirector) {
            showExitLayout()
        } else {
            activity.finish()
            LiveEventHelper.reportWithLongCount(
                LiveUtils.stateToString(LiveRoomState.liveState),
                LiveUtils.getProgressPercent(activity.videoComponent),
                activity.videoComponent.currentPosition.toLong(),
                LiveUtils.getPlayedDuration()
            )
        }
        // Runs in both branches, so it is reported both when the prompt is shown and after finish.
        LiveEventHelper.reportWithDuration(
            LiveUtils.stateToString(LiveRoomState.liveState),
            LiveUtils.getProgressPercent(activity.videoComponent),
            LiveUtils.getPlayedDuration()
        )
    }

    private fun showExitLayout() {
        // The listeners are found through containerView because the inflated layout has just been
        // added as its child.
        if (exitLayoutView == null) {
            exitLayoutView = View.inflate(activity, R.layout.er_live_view_exit_layout, null)
            (containerView as ViewGroup).addView(exitLayoutView)
            containerView!!.findViewById<LinearLayout>(R.id.live_iv_exit_layout_exit)
                .setOnClickListener(ViewClickUtils.createDebouncedClick {
                    // 直播中且学习报告已加载成功时，返回 RESULT_OK
                    withState(interactionViewModel) {
                        // liveState is compared with PlayingState using ==, and the result is set
                        // only if the study report state is already Success when exit is tapped.
                        if (LiveRoomState.liveState == PlayingState &&
                            it.studyReportData is Success
                        ) {
                            activity.setResult(Activity.RESULT_OK)
                        }
                    }

                    // Only the quiz director is exited explicitly before finish; onDestroy calls
                    // exit on whatever director is current.
                    if (currentDirector is MatchQuizDirector) {
                        currentDirector?.exit()
                    }
                    activity.finish()
                    LiveEventHelper.reportWithLongFields(
                        "exit",
                        activity.videoComponent.currentPosition.toLong(),
                        LiveUtils.getProgressPercent(activity.videoComponent),
                        LiveUtils.stateToString(LiveRoomState.liveState),
                        LiveUtils.getPlayedDuration()
                    )
                    LiveEventHelper.reportWithLongCount(
                        LiveUtils.stateToString(LiveRoomState.liveState),
                        LiveUtils.getProgressPercent(activity.videoComponent),
                        activity.videoComponent.currentPosition.toLong(),
                        LiveUtils.getPlayedDuration()
                    )
                })
            // Continue hides the prompt with gone and brings back the back button, which returns
            // the screen to its state before the prompt.
            containerView!!.findViewById<LinearLayout>(R.id.live_iv_exit_layout_continue)
                .setOnClickListener(ViewClickUtils.createDebouncedClick {
                    exitLayoutView?.run { ViewUtils.hideGone(this) }
                    ViewUtils.setVisible(containerView!!.findViewById<ImageView>(R.id.live_iv_back))
                    LiveEventHelper.reportWithLongFields(
                        "continue",
                        activity.videoComponent.currentPosition.toLong(),
                        LiveUtils.getProgressPercent(activity.videoComponent),
                        LiveUtils.stateToString(LiveRoomState.liveState),
                        LiveUtils.getPlayedDuration()
                    )
                })
        }
        // Runs on every call, including the first, so a prompt hidden by continue is shown again.
        // The back button is hidden as invisible, so it keeps its layout space.
        exitLayoutView?.run { ViewUtils.setVisible(this) }
        ViewUtils.hideInvisible(containerView!!.findViewById<ImageView>(R.id.live_iv_back))
    }

    /**
     * currentDirector is not cleared here, so it still refers to the last director after exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentDirector?.run {
            exit()
        }
    }

    /**
     * These delegates read the lazies declared above. Those fields are initialized earlier in
     * declaration order, so they exist when the delegates are created.
     */
    private val dispatchViewModel: LiveDispatchViewModel by dispatchViewModelLazy

    private val interactionViewModel: LiveInteractionViewModel by interactionViewModelLazy

    private val gameRoomViewModel: LiveGameRoomViewModel by gameRoomViewModelLazy

}
