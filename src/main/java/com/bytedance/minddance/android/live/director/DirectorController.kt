/*
 * Switches the live room between directors according to the live state published by the dispatch
 * view model, with this controller acting as the director for the home state. onCreate subscribes
 * to that state, maps each state to a director, and in a posted block exits the old director and
 * enters the new one only when they differ. It also wires the heart, emoji and back controls, and
 * shows emoji that arrive through the game-room view model. Exit requests open a confirmation
 * layout during the match video and quiz stages; in other stages they finish the activity
 * directly. All view lookups go through a per-id cache.
 */
package com.bytedance.minddance.android.live.director

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.setInvisible as invisible
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.LiveHomeActivity
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.track.LiveEventTracker
import com.bytedance.minddance.android.live.director.base.BaseDirector
import com.bytedance.minddance.android.live.listener.emoji.EmojiClickListener
import com.bytedance.minddance.android.live.state.EndLiveState
import com.bytedance.minddance.android.live.state.HomeLiveState
import com.bytedance.minddance.android.live.state.IdleLiveState
import com.bytedance.minddance.android.live.state.InteractionLiveState
import com.bytedance.minddance.android.live.state.WaitingLiveState
import com.bytedance.minddance.android.live.utils.LiveTimeUtils
import com.bytedance.minddance.android.live.utils.LiveViewHelper
import com.bytedance.minddance.android.live.utils.asIntParam
import com.bytedance.minddance.android.live.utils.asSessionParam
import com.bytedance.minddance.android.live.utils.commonParams
import com.bytedance.minddance.android.live.vm.LiveDispatchState
import com.bytedance.minddance.android.live.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.vm.LiveGameRoomState
import com.bytedance.minddance.android.live.vm.LiveGameRoomViewModel
import com.bytedance.minddance.android.live.vm.LiveHomeState
import com.bytedance.minddance.android.live.vm.LiveHomeViewModel
import com.bytedance.minddance.android.live.vm.LiveInteractionState
import com.bytedance.minddance.android.live.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.widget.BubbleView
import com.bytedance.minddance.android.live.widget.StrokeTextView
import com.bytedance.minddance.android.live.widget.emoji.EmojiData
import com.bytedance.minddance.android.live.widget.emoji.LiveEmojiListLayout
import com.bytedance.minddance.android.live.widget.emoji.LiveShowEmojiLayout
import com.bytedance.minddance.android.ui.widget.view.throttleClick
import com.dallaren.android.threadpool.ThreadDispatcher

/**
 * 根据直播状态切换对应的Director
 */
class DirectorController(activity: LiveHomeActivity) : BaseDirector(activity) {
    private val logTag = "DirectorController"
    private val warmUpDirector = WarmUpDirector(activity)
    private val matchVideoDirector = MatchVideoDirector(activity)
    private val matchQuizDirector = MatchQuizDirector(activity)
    private val settlementDirector = SettlementDirector(activity)
    /**
     * Null until the first state switch runs; isLoading and handleExit both decide their behaviour
     * from this reference.
     */
    private var currentDirector: BaseDirector? = null
    /**
     * Set once initData2 has shown the emoji, heart and bubble views, so that setup is not
     * repeated on later switches.
     */
    private var initialized = false
    /**
     * Inflated on the first showExitLayout call and then reused; later calls only show it again.
     */
    private var exitLayout: View? = null
    private var stage = 1

    // 各层直播间的ViewModel
    private val homeViewModel: LiveHomeViewModel by lifecycleAwareLazy(activity) {
        // Each view model is fetched from the activity scope, keyed by its class name, with the
        // intent's mvrx:arg extra as the argument, so every caller using the same key receives the
        // same instance.
        MvRxViewModelProvider.get(
                LiveHomeViewModel::class.java,
                LiveHomeState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                LiveHomeViewModel::class.java.name
        )
    }

    private val dispatchViewModel: LiveDispatchViewModel by lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
                LiveDispatchViewModel::class.java,
                LiveDispatchState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                LiveDispatchViewModel::class.java.name
        )
    }

    private val interactionViewModel: LiveInteractionViewModel by lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
                LiveInteractionViewModel::class.java,
                LiveInteractionState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                LiveInteractionViewModel::class.java.name
        )
    }

    private val gameRoomViewModel: LiveGameRoomViewModel by lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
                LiveGameRoomViewModel::class.java,
                LiveGameRoomState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                LiveGameRoomViewModel::class.java.name
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Every emitted live state passes through here; the director is chosen immediately, but
        // the switch itself is deferred to the posted block.
        dispatchViewModel.subscriberLiveState { state ->

            Logger.d(logTag, "onCreate: subscriberLiveState:$state")
            // This when has no else branch, so it must cover every live state type; a new state
            // type needs its own branch here.
            val nextDirector = when (state) {
                is HomeLiveState -> {
                    // The home state maps to the controller itself, so the base enter and exit
                    // logic runs for it and isLoading returns false.
                    this
                }

                is WaitingLiveState -> {
                    warmUpDirector
                }

                is IdleLiveState -> {
                    matchVideoDirector
                }
                is InteractionLiveState -> {
                    matchQuizDirector
                }
                is EndLiveState -> {
                    settlementDirector
                }
            }
            // currentDirector is read when the posted block runs, not when the state arrives.
            ThreadDispatcher.post {
                currentDirector?.let {
                    Logger.d(
                            "LiveDispatchViewModel",
                            "dispatch lastDirector:${it.javaClass.simpleName} nextDirector:${nextDirector.javaClass.simpleName}"
                    )
                }
                // A repeated state of the same type maps to the same director and is ignored here.
                // Order matters: the bottom controls are initialised first, the old director exits
                // before the new one enters, and on the first switch only enterState runs because
                // currentDirector is null.
                if (nextDirector != currentDirector) {
                    initData2()
                    currentDirector?.exitState()
                    nextDirector.enterState()
                    currentDirector = nextDirector
                    LiveEventTracker.LiveApiClient.reportEvent(LiveTimeUtils.currentTime())
                }
            }

        }
        (findView(R.id.live_heart_container) as FrameLayout).run {
            // A heart tap pulses the container, plays one bubble and records the click. No
            // throttle is applied, so rapid taps each count.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    LiveViewHelper.pulse(findView(R.id.live_heart_container) as FrameLayout)
                    (findView(R.id.live_bubble_view) as BubbleView).playBubble()
                    LiveEventTracker.LiveApiClient.trackHeartClick()
                }
            })
        }
        (findView(R.id.live_emoji_container) as FrameLayout).run {
            // The list layout takes two callbacks: the first handles a selected emoticon, and the
            // second refreshes the remaining-count label.
            setOnClickListener(throttleClick { view ->
                LiveEventTracker.LiveApiClient.trackEmojiListOpen()
                (findView(R.id.live_emoji_list_container) as LiveEmojiListLayout).show(
                        { emoticon ->
                            (findView(R.id.live_show_emoji_layout) as LiveShowEmojiLayout).showEmoji(
                                    emoticon
                            )
                            // The emoticon is shown locally first, then sent to the room by id.
                            gameRoomViewModel.chatV1PostMessage(emoticon.id)
                            LiveEventTracker.LiveApiClient.trackEmojiSent(emoticon.id)
                        },
                        {
                            // If there is no class room detail, the label keeps its old text.
                            // Otherwise a remaining value of 3 sets the label to "3".
                            val classRoomDetail = LiveSessionStore.LiveSessionManager.getClassRoomDetail() ?: return@show
                            (findView(
                                    R.id.live_tv_bottom_emoji_count
                            ) as StrokeTextView).text = classRoomDetail.remaining.toString()

                        }
                )
            })
        }

        (findView(R.id.live_iv_back) as ImageView).run {
            // Throttled, so a burst of taps triggers at most one exit flow per throttle window.
            setOnClickListener(throttleClick {
                handleExit()
            })
        }
        // Emoji pushed from the room appear in the same layout as locally sent ones.
        gameRoomViewModel.registerListener(object : EmojiClickListener {
            override fun onEmojiData(data: EmojiData) {
                (findView(R.id.live_show_emoji_layout) as LiveShowEmojiLayout).showEmojiData(data)
            }
        })
    }

    private fun initData2() {
        // Both conditions are needed. If no time is left at the first switch, initialized stays
        // false and setup is retried at the next director change.
        if (LiveSessionStore.LiveSessionManager.getTimeLeft() > 0 && !initialized) {
            initialized = true
            LiveSessionStore.LiveSessionManager.getClassRoomDetail()?.let { classRoomDetail ->
                (findView(
                        R.id.live_tv_bottom_emoji_count
                ) as StrokeTextView).text = classRoomDetail.remaining.toString()
                Logger.d(logTag, "initData() called ${classRoomDetail.remaining}")
            }
            (findView(R.id.live_emoji_container) as FrameLayout).show()
            (findView(R.id.live_heart_container) as FrameLayout).show()
            (findView(R.id.live_bubble_view) as BubbleView).show()
        }
    }

    /**
     * Returns false only while the home director is active. If the current director is null or
     * reports false, the exit flow starts, and true is returned both then and when the director is
     * still busy.
     */
    override fun isLoading(): Boolean {
        if (currentDirector == this) {
            return false
        }

        if (currentDirector?.isLoading() == true) {
            return true
        }

        //当前Director未处理，退出直播间
        handleExit()

        return true
    }

    private fun handleExit() {
        // Only the match video and quiz stages ask for confirmation. Every other stage, including
        // a null director, finishes immediately and reports a leave.
        if (currentDirector is MatchVideoDirector || currentDirector is MatchQuizDirector) {
            showExitLayout()
        } else {
            activity.finish()
            LiveEventTracker.LiveApiClient.reportLeave(
                    LiveSessionStore.LiveSessionManager.sessionId.asSessionParam(),
                    activity.pageModel.asIntParam(),
                    activity.pageModel.duration,
                    commonParams()
            )
        }

        // The back report is sent on every call, whether the activity finished or the dialog
        // opened.
        LiveEventTracker.LiveApiClient.reportBack(
                LiveSessionStore.LiveSessionManager.sessionId.asSessionParam(),
                activity.pageModel.asIntParam(),
                commonParams()
        )
    }

    /**
     * The exit buttons are looked up through findView after the layout is added to containerView.
     * This works because findView searches that container.
     */
    private fun showExitLayout() {
        if (exitLayout == null) {
            exitLayout = View.inflate(activity, R.layout.er_live_view_exit_layout, null)
            (containerView as ViewGroup).addView(exitLayout)
            (findView(R.id.live_iv_exit_layout_exit) as LinearLayout)
                    .setOnClickListener(throttleClick {
                        // Exit finishes the activity and reports both the dialog choice and the
                        // leave, using the page's duration.
                        activity.finish()
                        LiveEventTracker.LiveApiClient.reportExitDialogClick(
                                "exit",
                                activity.pageModel.duration,
                                activity.pageModel.asIntParam(),
                                LiveSessionStore.LiveSessionManager.sessionId.asSessionParam(),
                                commonParams()
                        )

                        LiveEventTracker.LiveApiClient.reportLeave(
                                LiveSessionStore.LiveSessionManager.sessionId.asSessionParam(),
                                activity.pageModel.asIntParam(),
                                activity.pageModel.duration,
                                commonParams()
                        )
                    })

            (findView(R.id.live_iv_exit_layout_continue) as LinearLayout)
                    .setOnClickListener(throttleClick {
                        // Continue hides the layout and restores the back button that
                        // showExitLayout made invisible.
                        exitLayout?.hide()
                        (findView(R.id.live_iv_back) as ImageView).show()
                        LiveEventTracker.LiveApiClient.reportExitDialogClick(
                                "continue",
                                activity.pageModel.duration,
                                activity.pageModel.asIntParam(),
                                LiveSessionStore.LiveSessionManager.sessionId.asSessionParam(),
                                commonParams()
                        )
                    })
        }
        // Runs on every call, including after inflation. The back button is made invisible so it
        // keeps its layout space while the dialog covers the screen.
        exitLayout?.show()
        (findView(R.id.live_iv_back) as ImageView).invisible()
    }

    /**
     * Views are cached by id and never evicted, so a view later replaced under the same id keeps
     * returning the old instance.
     */
    private val viewCache2 = HashMap<Int, View?>()
    override fun findView(id: Int): View? {
        var view = viewCache2[id]
        if (view == null) {
            // A null containerView returns null without caching. A failed lookup stores null, but
            // the null check repeats the search on the next call.
            view = (containerView ?: return null).findViewById(id)
            viewCache2[id] = view
        }
        return view
    }

}
