/*
 * MvRx state pairing an integer state, which defaults to 0, with the Async result of the
 * weekly-report unread query, which starts as Uninitialized.
 */
package com.bytedance.minddance.android.mine.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.meituan.robust.ChangeQuickRedirect

data class WeekReportState(
    val state: Int = 0,
    val queryUnreadRequest: Async<Pb_Service.GetStudyWeeklyReportHasUnreadResponse> = Uninitialized
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
