/*
 * Runs the match video stage of the live room. On enter it starts the session video at an offset
 * taken from the dispatch view model and shows the bubble view. On exit it stops playback, hides
 * the bubble and closes the emoji list if it is open. View lookups go through an id-keyed cache,
 * so enter and exit reuse the same view instances.
 */
package com.bytedance.minddance.android.live.home.director

import android.view.View
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.director.base.MatchDirector
import com.bytedance.minddance.android.live.home.vm.InteractionVideoState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveVideoViewModel
import com.bytedance.minddance.android.live.home.widget.BubbleView
import com.bytedance.minddance.android.live.home.widget.emoji.LiveEmojiListLayout
import com.dallaren.android.log.LogDelegator
import kotlin.math.abs

class MatchVideoDirector(activity: LiveHomeActivity) : MatchDirector(activity) {

    private val videoViewModel: LiveVideoViewModel by lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveVideoViewModel::class.java,
            InteractionVideoState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveVideoViewModel::class.java.name
        )
    }

    /**
     * Resolved lazily against the activity through MvRx, keyed by the class name and given the
     * activity's "mvrx:arg" extra.
     */
    private val dispatchViewModel: LiveDispatchViewModel by lifecycleAwareLazy(activity) {
        MvRxViewModelProvider.get(
            LiveDispatchViewModel::class.java,
            LiveDispatchState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
            LiveDispatchViewModel::class.java.name
        )
    }

    private val tag = "MatchVideoDirector"

    /**
     * Set true only for the first onEnter, so only later entries drop small gaps.
     */
    private var firstEnter = true

    override fun onEnter() {
        super.onEnter()

        // Nothing is played when the session handle or its vid is null.
        LiveRoomState.sessionHandle?.vid?.let { vid ->
            var diffTime = dispatchViewModel.getProgressGap()
            // After the first entry, gaps under one second are not worth a seek
            if (!firstEnter && abs(diffTime) < 1 * 1000) diffTime = 0

            LogDelegator.d(tag, "onEnterState() called diffTime:$diffTime")

            // Example: on a re-entry a gap of -800 becomes 0 and 1500 stays as it is; on the first
            // entry 800 is still passed.
            activity.videoComponent.playDirectly(vid, diffTime)
        }

        val bubbleView = findViewById2(R.id.live_bubble_view) as BubbleView

        ViewUtils.setVisible(bubbleView)

        // Cleared after the first enter so later entries apply the one-second rule.
        firstEnter = false
    }

    override fun onExit() {
        super.onExit()

        activity.videoComponent.stop()

        (findViewById2(R.id.live_bubble_view) as BubbleView).let {
            ViewUtils.hideInvisible(it)
        }
        (findViewById2(R.id.live_emoji_list_container) as LiveEmojiListLayout).let {
            // The list is hidden and dismissed only while it is visible.
            if (ViewUtils.isVisible(it)) {
                ViewUtils.hideGone(findViewById2(R.id.live_emoji_list_container) as LiveEmojiListLayout)
                (findViewById2(R.id.live_emoji_list_container) as LiveEmojiListLayout).dismiss()
            }
        }
    }

    private var viewCache22: HashMap<Int, View>? = null

    /**
     * Returns null if containerView is null or the id is not found; misses are not cached, so the
     * next call searches again.
     */
    override fun findViewById2(id: Int): View? {
        if (viewCache22 == null) {
            viewCache22 = HashMap()
        }
        val cacheView = viewCache22?.get(id)
        if (cacheView != null) {
            return cacheView
        }
        return containerView?.findViewById<View>(id)?.also { viewCache22?.put(id, it) }
    }

}
