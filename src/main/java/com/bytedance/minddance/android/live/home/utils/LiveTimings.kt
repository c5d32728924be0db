/*
 * Derives timing estimates for live-room interactions from a component's first question audio and
 * its countdown, and maps the current room state to a numeric code.
 */
package com.bytedance.minddance.android.live.home.utils

import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.state.PausedState

object LiveTimings {

/**
 * 获取题目或者互动的预估超时时长
 */
fun getEstimatedLoadDuration(legoModel: InteractionComponent2): Long {
    // Reads only the first audio of the first question; a null or empty level at any step yields
    // 0, and a negative duration is clamped to 0.
    val audioDuration = legoModel.data?.questionData?.questions?.takeIf { it.isNotEmpty() }?.let {
        it[0]?.audios?.takeIf { it.isNotEmpty() }?.let {
            it[0]?.duration?.toLong()?.coerceAtLeast(0L)
        }
    } ?: 0L

    // 2.4s 作为准备下一题基础耗时
    val baseDelayTime = 2400L

    // Example: 3000 of audio with the default 10000 countdown gives 3000 + 10000 + 2400 + 4500 =
    // 19900.
    return audioDuration + getModelDuration(legoModel) + baseDelayTime + 1500L * 3
}

fun getLiveStateCode(): Int {
    val liveState = LiveRoomState.liveState
    return when (liveState) {
        PausedState -> {
            3
        }
        EndedState -> {
            1
        }
        else -> {
            2
        }
    }
}

/**
 * 题目倒计时时长，缺失或非正时默认为 10 秒
 */
fun getModelDuration(legoModel: InteractionComponent2?): Long {
    var duration = legoModel?.countdownTime?.toLong() ?: 10000L
    // Zero or negative countdowns fall back to the same default as a missing one.
    if (duration <= 0L) {
        duration = 10000L
    }
    return duration
}
}
