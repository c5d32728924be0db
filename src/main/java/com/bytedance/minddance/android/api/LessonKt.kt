/*
 * Top-level forwarding functions for lesson calls: each takes a Pb_Service request object, calls
 * the matching Pb_Service method and returns whatever it returns, with no validation or
 * transformation.
 */
package com.bytedance.minddance.android.api

import com.bytedance.er.logic.proto.Pb_Service

fun PostQuestionAnswerV3ForAndroid(request : Pb_Service.PostQuestionAnswerV3Request) = Pb_Service.postQuestionAnswerV3(request)

fun PostModuleFinishForAndroid(request: Pb_Service.PostModuleFinishRequest) = Pb_Service.postModuleFinish(request)

fun GetVideoarchAuthForAndroid(request: Pb_Service.GetVideoarchAuthRequest) = Pb_Service.getVideoarchAuth(request)

/**
 * The request type is GetAudioLessonGetRequest, matching Pb_Service.getAudioLessonGet.
 */
fun GetAudioLessonForAndroid(request: Pb_Service.GetAudioLessonGetRequest) = Pb_Service.getAudioLessonGet(request)

fun PostAudioLessonCreateForAndroid(request: Pb_Service.PostAudioLessonCreateRequest) = Pb_Service.postAudioLessonCreate(request)
