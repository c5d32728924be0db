/*
 * MvRx state for a device list: the request's async status starting Uninitialized, iOS recommended
 * and unsupported device names, and a minimum memory defaulting to 0.
 */
package com.bytedance.minddance.android.game.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

data class GameDeviceListState(val listRequest: Async<Pb_Service.GetGameDeviceListV2Response> = Uninitialized, val iOSRecommendDevices: MutableList<String> = mutableListOf(),
    val unsupportedDevices: MutableList<String> = mutableListOf(),
    val minMemoryMb: Int = 0) : MvRxState
