/*
 * Holds the MvRx state for a lecturer screen: two request results, a page model and an audio item,
 * progress, a finished flag, a failure count and an optional answer.
 */
package com.bytedance.minddance.android.er.course.interaction.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem
import com.bytedance.minddance.android.er.question.api.CommonPageModel

/**
 * Both request fields start Uninitialized, and answerQuestion stays null until an answer is set.
 */
data class LecturerState(
    val moduleFinisRequest:  Async<Pb_Service.PostModuleFinishResponse> = Uninitialized,
    val AudioLessonGetRequest:  Async<Pb_Service.GetAudioLessonGetResponse> = Uninitialized,
    val commonPageModel: CommonPageModel = CommonPageModel(),
    val audioItem: AudioItem = AudioItem(),
    val process: Int = 0,
    val moduleFinished: Boolean = false,
    val onFailCount:Int  = 0,
    val answerQuestion: Pb_Service.QuestionAnswerData? = null
):MvRxState
