package com.bytedance.minddance.android.live.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.lego.model.InteractionData

/**
 * 直播互动页 数据State
 */
data class LiveInteractionState(
    val legoData: Async<InteractionData> = Uninitialized,
    val interactionPoints: Map<Long, List<String>> = emptyMap(),
    val interactionCount: Int = 0,
    val videoDuration: Long = 0,
    val studyReportData: Async<Pb_Service.LiveMatchStudyReportData> = Uninitialized,
    val respSubmitData: Async<Pb_Service.RespLiveQuizSubmitData> = Uninitialized
) :
    MvRxState
