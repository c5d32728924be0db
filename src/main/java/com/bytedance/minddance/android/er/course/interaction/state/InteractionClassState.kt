/*
 * Immutable MvRx state for an interaction class screen: async video module data, interaction
 * points keyed by Long, interaction count, module-finish request status and video duration;
 * updates produce new copies instead of mutating fields.
 */
package com.bytedance.minddance.android.er.course.interaction.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.model.VideoModule

/**
 * Every property has a default, so a no-argument instance starts with false flags, zero count and
 * duration, empty points and Uninitialized requests.
 */
data class InteractionClassState(
    val commonPageModel: CommonPageModel = CommonPageModel(),
    // 标记模块是否完成
    val moduleFinished: Boolean = false,
    // 互动数据（异步）
    val legoData: Async<VideoModule> = Uninitialized,
    // 互动点
    val interactionPoints: Map<Long, List<String>> = emptyMap(),
    // 互动次数
    val interactionCount: Int = 0,
    // 请求完成上报（异步）
    val moduleFinisRequest: Async<Pb_Service.PostModuleFinishResponse> = Uninitialized,
    // 视频总时长
    val videoDuration: Long = 0,
    // 请求模块结束上次是否成功
    val finishRequestSuccess: Boolean = false
) : MvRxState {
}
