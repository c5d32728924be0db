/*
 * Immutable MvRx state holding the resource fetch status (default UN_KNOW), optional class detail
 * and a required download percentage.
 */
package com.bytedance.minddance.android.live.home.browser

import com.airbnb.mvrx.MvRxState
import com.bytedance.er.logic.proto.Pb_Service

data class LiveBridgeDownloadState constructor(
    val resState: LiveFetchResState = LiveFetchResState.UN_KNOW,
    val detailData: Pb_Service.ClassDetail? = null,
    val downloadPercent: Int
) : MvRxState {

}
