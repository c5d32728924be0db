/*
 * MvRx state holding the asynchronous device-capability response for games, which starts as
 * Uninitialized.
 */
package com.bytedance.minddance.android.game.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

data class GameDeviceCapableState(val requestDeviceCapable: Async<Pb_Service.GetGameDeviceIsCapableResponse> = Uninitialized) :
    MvRxState
