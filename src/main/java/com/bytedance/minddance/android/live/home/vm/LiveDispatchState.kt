/*
 * MvRx state pairing the current LiveState, IdleState by default, with an InteractionTask that
 * stays null until one is set.
 */
package com.bytedance.minddance.android.live.home.vm

import com.airbnb.mvrx.MvRxState
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.live.home.state.IdleState
import com.bytedance.minddance.android.live.home.state.LiveState

data class LiveDispatchState(
  val liveState: LiveState = IdleState,
  val interactionTask: InteractionTask? = null
) : MvRxState {
}
