/*
 * A view that shows the current task's sequence and answer while the room is in the interaction
 * state, and hides itself otherwise. The state listener calls refresh on each live state change,
 * and refresh re-reads both the global room state and the view model. The activity must be
 * assigned before the first refresh that finds the interaction state, because the view model is
 * created from it on first access.
 */
package com.bytedance.minddance.android.live.home.test.widget

import android.widget.TextView
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.state.InteractionState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel

class LiveIndexView protected constructor() : TouchMoveView(null) {
    /**
     * Reading this before assignment throws, and the view model lazy below reads it on first use.
     */
    lateinit var activity: LiveHomeActivity

    /**
     * Two layers: the Kotlin lazy postpones building the lifecycleAwareLazy until activity is set,
     * and that wrapper then obtains the view model through LiveIndexViewModelLazy1.
     */
    private val viewModelLazy: lifecycleAwareLazy<LiveDispatchViewModel> by lazy {
        lifecycleAwareLazy(activity, LiveIndexViewModelLazy1(activity, LiveDispatchViewModel::class, LiveDispatchViewModel::class))
    }

    private val liveDispatchViewModel: LiveDispatchViewModel
        get() {
            // The first read resolves the view model on the activity the view was handed.
            return viewModelLazy.value
        }

    private fun updateIndex() {
        if (LiveRoomState.liveState == InteractionState.instance) {
            makeVisible()
            // If currentTask is null, the safe call gives null and toString renders the text
            // "null".
            findViewById<TextView>(R.id.tv_index).text =
                liveDispatchViewModel.currentTask?.sequence.toString()
            findViewById<TextView>(R.id.tv_title).text =
                liveDispatchViewModel.currentTask?.answer.toString()
        } else {
            hideGone()
        }
    }

    companion object {
        // Lets the state listener reach the private updateIndex.
        fun refresh(view: LiveIndexView) {
            view.updateIndex()
        }
    }
}
