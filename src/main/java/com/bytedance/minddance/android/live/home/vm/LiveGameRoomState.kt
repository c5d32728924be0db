/*
 * MvRx state for the live game room; userEvicted starts false.
 */
package com.bytedance.minddance.android.live.home.vm

import com.airbnb.mvrx.MvRxState

data class LiveGameRoomState(
  val userEvicted: Boolean = false
): MvRxState
