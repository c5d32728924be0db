/*
 * Immutable MvRx state for live interaction, holding the loaded video module, study report and
 * quiz submission reply as Async results, plus interaction points keyed by Long, their count and
 * the video duration.
 */
package com.bytedance.minddance.android.live.home.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.model.VideoModule
import com.meituan.robust.ChangeQuickRedirect

data class LiveInteractionState(
    val legoData: Async<VideoModule> = Uninitialized,
    val interactionPoints: Map<Long, List<String>> = emptyMap(),
    val interactionCount: Int = 0,
    val videoDuration: Long = 0L,
    val studyReportData: Async<Pb_Service.LiveMatchStudyReportData> = Uninitialized,
    val respSubmitData: Async<Pb_Service.RespLiveQuizSubmitData> = Uninitialized
) : MvRxState  {
    companion object {
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }
}
