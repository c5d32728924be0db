/*
 * MvRx state for ZeroCourseReceive: the order-create response and the free-class schedule as Async
 * values that start Uninitialized, a loadingShow flag, and an Int showPurchaseOthersClass that
 * starts at 0.
 */
package com.bytedance.minddance.android.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

data class ZeroCourseReceiveState (
    val zeroCourseData: Async<Pb_Service.PostOrderCreateResponse> = Uninitialized,
    val zeroClassSchedule: Async<Pb_Service.GetScheduleFreeClassResponse> = Uninitialized,
    val loadingShow: Boolean = false,
    val showPurchaseOthersClass: Int = 0
) : MvRxState {
}
