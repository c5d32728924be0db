/*
 * MvRx state for a live class resource: its fetch status, optional class details, and a download
 * percentage that callers must always supply because it has no default.
 */
package com.bytedance.minddance.android.live.browser

import com.airbnb.mvrx.MvRxState
import com.bytedance.er.logic.proto.Pb_Service

data class LiveBridgeDownloadState(
        val resState: LiveFetchResState = LiveFetchResState.UN_KNOW,//下载、预取
        val detailData: Pb_Service.ClassDetail? = null,//课程信息

        //下载进度百分比
        val downloadPercent: Int
) : MvRxState
