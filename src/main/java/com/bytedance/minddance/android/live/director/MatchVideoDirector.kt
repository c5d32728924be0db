/*
 * Plays the session's interaction video while the match state is active, and tears down the
 * video-related views when the state is left. On entry, the director reads the interaction data
 * from the session manager and asks the dispatch view model for a time difference. It starts the
 * player with that difference as a start offset and then shows the bubble view. The firstShow flag
 * carries state between entries, so only the first entry always keeps small offsets. On exit, it
 * stops the player, hides the bubble and closes the emoji list if it is showing.
 */
package com.bytedance.minddance.android.live.director

import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.setInvisible as invisible
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.live.LiveHomeActivity
import com.bytedance.minddance.android.live.director.base.MatchDirector
import com.bytedance.minddance.android.live.session.LiveSessionManager
import com.bytedance.minddance.android.live.vm.InteractionVideoState
import com.bytedance.minddance.android.live.vm.LiveDispatchState
import com.bytedance.minddance.android.live.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.vm.LiveVideoViewModel
import kotlinx.android.synthetic.main.activity_live_home.*
import kotlin.math.abs

class MatchVideoDirector(activity: LiveHomeActivity) : MatchDirector(activity) {

    /**
     * Resolved lazily against the activity's lifecycle, with the intent's "mvrx:arg" extra as
     * arguments and the class name as key.
     */
    private val videoViewModel: Lazy<LiveVideoViewModel> = lifecycleAwareLazy(activity) {
        val args = activity.intent.extras?.get("mvrx:arg")
        MvRxViewModelProvider.get(
            LiveVideoViewModel::class.java, InteractionVideoState::class.java,
            ActivityViewModelContext(activity, args), LiveVideoViewModel::class.java.name
        )
    }

    private val dispatchViewModel: Lazy<LiveDispatchViewModel> = lifecycleAwareLazy(activity) {
        val args = activity.intent.extras?.get("mvrx:arg")
        MvRxViewModelProvider.get(
            LiveDispatchViewModel::class.java,
            LiveDispatchState::class.java,
            ActivityViewModelContext(activity, args),
            LiveDispatchViewModel::class.java.name
        )
    }

    private fun getDispatchViewModel(): LiveDispatchViewModel = dispatchViewModel.value

    /**
     * Stays true until the first onEnterState completes, so only that entry keeps small offsets.
     */
    private var firstShow = true

    override fun onEnterState() {
        super.onEnterState()
        val data = LiveSessionManager.getInteractionData()
        if (data != null) {
            val videoInfo = data.videoUrl
            if (videoInfo != null) {
                // For example, on a later entry -2500 becomes 0 while 4200 passes through; on the
                // first entry 2500 passes through.
                val diffTime = getDispatchViewModel().getVideoDiffTime()
                // After the first show, drifts below 3 seconds are ignored
                val diff = if (!firstShow && abs(diffTime) < 3000) 0 else diffTime
                activity.videoPlayer.play(videoInfo, diff)
            }
        }
        live_bubble_view.visible()
        // Cleared after play, so the first call still sees true.
        firstShow = false
    }

    override fun onExitState() {
        super.onExitState()
        activity.videoPlayer.stop()
        live_bubble_view.invisible()
        // The emoji list is hidden and dismissed only when it is visible.
        if (live_emoji_list_container.isVisible()) {
            live_emoji_list_container.gone()
            live_emoji_list_container.dismiss()
        }
    }

}
