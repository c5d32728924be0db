/*
 * Turns each LiveState callback into a refresh of the given LiveIndexView, ignoring the state
 * value itself.
 */
package com.bytedance.minddance.android.live.home.test.widget

import com.bytedance.minddance.android.live.home.state.LiveState

class LiveIndexViewStateListener(private val liveIndexView: LiveIndexView) : Function1<LiveState, Unit> {
    override fun invoke(state: LiveState) {
        LiveIndexView.refresh(liveIndexView)
    }
}
