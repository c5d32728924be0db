/*
 * Holds the live detail start data as an MvRx async value, Uninitialized until a fetch sets it.
 */
package com.bytedance.minddance.android.live.detail.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

data class LiveDetailState(val liveStartInfo: Async<Pb_Service.LiveDetailStartData> = Uninitialized) : MvRxState {

}
