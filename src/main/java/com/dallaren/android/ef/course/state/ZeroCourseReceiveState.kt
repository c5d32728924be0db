package com.dallaren.android.ef.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

//领取状态
data class ZeroCourseReceiveState(
    val zeroCourseData:Async<Pb_Service.PostOrderCreateResponse> = Uninitialized,//领取状态
    val zeroClassSchedule: Async<Pb_Service.GetScheduleFreeClassResponse> = Uninitialized,//免费课排课信息
    val loadingShow:Boolean = false,//领取状态loading show
    val showPurchaseOthersClass:Int = 0
):MvRxState
