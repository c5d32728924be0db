/*
 * Immutable MvRx state holding an interaction's integer status and its current task, if any.
 */
package com.bytedance.minddance.android.er.course.interaction.state

import com.airbnb.mvrx.MvRxState
import com.bytedance.minddance.android.er.question.api.InteractionTask

/**
 * Defaults are status 0 and no task, with video control handed back.
 */
data class InteractionDispatchState (
    val interactionStatus : Int = 0,
    val interactionTask : InteractionTask ?= null,
    // 当前是否需要归还视频控制权
    val needReturnVideo: Boolean = true
): MvRxState {
}
