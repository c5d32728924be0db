/*
 * Holds the MvRx state for the little-lecturer screen and drives a chain of network calls. After
 * recording, uploadVideo fetches an upload auth, uploads the file to get a vid, and creates an
 * audio lesson. It then posts a question answer, and on success reports the module as finished.
 * setUpData must run first, because every request reads its ids from state.commonPageModel.
 * Failures in the auth, upload, create or answer steps all increment onFailCount; the finish step
 * never does.
 */
package com.bytedance.minddance.android.er.course.interaction.viewmodule

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.er.logic.proto.Pb_Service.FinishModuleSingle
import com.bytedance.er.logic.proto.Pb_Service.GetAudioLessonGetRequest
import com.bytedance.er.logic.proto.Pb_Service.GetVideoarchAuthRequest
import com.bytedance.er.logic.proto.Pb_Service.PostAudioLessonCreateResponse
import com.bytedance.er.logic.proto.Pb_Service.PostModuleFinishRequest
import com.bytedance.er.logic.proto.Pb_Service.PostQuestionAnswerV3Request
import com.bytedance.er.logic.proto.Pb_Service.PostQuestionAnswerV3Response
import com.bytedance.minddance.android.api.GetAudioLessonForAndroid
import com.bytedance.minddance.android.api.GetVideoarchAuthForAndroid
import com.bytedance.minddance.android.api.PostAudioLessonCreateForAndroid
import com.bytedance.minddance.android.api.PostModuleFinishForAndroid
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.course.finish.CourseTracker
import com.bytedance.minddance.android.er.course.interaction.LecturerAudioSuccessTask
import com.bytedance.minddance.android.er.course.interaction.LittleLecturerActivity
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem
import com.bytedance.minddance.android.er.course.interaction.model.LessonInfo
import com.bytedance.minddance.android.er.course.interaction.state.LecturerState
import com.bytedance.minddance.android.er.course.interaction.util.AudioUploader
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class LittleLecturerClassViewModel(initState: LecturerState) :
    MvRxViewModel<LecturerState>(initState) {

    /**
     * Must run before getLessonAudio or uploadVideo, which read classId and the other ids from the
     * model stored here.
     */
    fun setUpData(commonPageModel: CommonPageModel) {
        setState {
            copy(commonPageModel = commonPageModel)
        }
    }

    /**
     * Replaces the audio item and process together in one reducer, so observers never see one
     * updated without the other.
     */
    fun setAudioData(audioItem: AudioItem, process: Int) {
        setState {
            copy(audioItem = audioItem, process = process)
        }
    }

    /**
     * Sends only the class id from the current state; the request is disposed when the view model
     * is cleared.
     */
    fun getLessonAudio() {
        withState { state ->
            val request = GetAudioLessonGetRequest().also {
                it.classId = state.commonPageModel.classId
            }
            GetAudioLessonForAndroid(request).execute {
                // MvRx's execute passes an Async wrapper through each stage, so this field holds
                // loading and failure values as well as the final response.
                copy(AudioLessonGetRequest = it)
            }.disposeOnClear()
        }
    }

    @SuppressLint("CheckResult")
    fun uploadVideo(recordFilePath: String, duration: Int, answerModel: LessonInfo) {
        // The state snapshot taken here supplies commonPageModel to the whole later chain, even if
        // setUpData runs again while the upload is in flight.
        withState { state ->
            GetVideoarchAuthForAndroid(GetVideoarchAuthRequest())
                .subscribeOn(PrekScheduler.io())
                .subscribe({ sign ->
                    MLogger.logDebug(
                        "LittleLecturerClassViewModel",
                        "VideoarchAuthRequest Success: $sign recordFilePath:$recordFilePath"
                    )
                    // The auth string from the sign response is handed to the uploader, and the
                    // vid it emits identifies the uploaded file in the create request.
                    AudioUploader()
                        .uploadRecordFile(recordFilePath, sign.data.auth)
                        .subscribe(
                            { vid ->
                                postLessonAudio( vid, duration, answerModel, state.commonPageModel)
                                MLogger.logDebug(
                                    "LittleLecturerClassViewModel",
                                    "uploadRecordFile Success: $vid"
                                )
                            },
                            {
                                // An upload error and an auth error (below) take the same path, so
                                // onFailCount alone cannot tell them apart.
                                uploadFail()
                                MLogger.logDebug(
                                    "LittleLecturerClassViewModel",
                                    "uploadRecordFile error: ${it.message}"
                                )
                            }
                        )
                }, {
                    uploadFail()
                })
        }
    }

    @SuppressLint("CheckResult")
    private fun postLessonAudio(vid: String,  duration: Int, answerModel: LessonInfo, commonPageModel: CommonPageModel) {
        MLogger.logDebug("LittleLecturerClassViewModel", "postLessonAudio vid $vid ")
        // Builds the create request from the snapshot's class and lesson ids plus the vid, with
        // the duration widened to Long.
        val createRequest =
            Pb_Service.PostAudioLessonCreateRequest().also {
                it.classId = commonPageModel.classId
                it.lessonId = commonPageModel.lessonId
                it.vid = vid
                it.duration  = duration.toLong()
            }
        // The create response only triggers the next step: QuestionAnswerMapper builds its request
        // from answerModel alone, and an error in either call reaches the same error handler.
        PostAudioLessonCreateForAndroid(createRequest)
            .subscribeOn(PrekScheduler.io())
            .flatMap(QuestionAnswerMapper(answerModel))
            .subscribe({
                // The finish report is started before the state update and runs on its own; its
                // outcome does not affect this handler.
                finishModule(commonPageModel)
                MLogger.logDebug("LittleLecturerClassViewModel", "postQuestionAnswer  success it.data.points${it?.data?.points}")
                // Points are added only when isReachLimit is false or null. For example, points 5
                // with isReachLimit null adds 5, and with true adds nothing.
                it?.data?.run {
                    if(this.isReachLimit != true){
                        UserInfoDelegate.increasePointCount(this.points)
                    }
                }
                setState(AnswerStateUpdate(it))
            }, {
                MLogger.logDebug("LittleLecturerClassViewModel", "postQuestionAnswer  onError $it")
                uploadFail()
            })
    }

    /**
     * Reducer that stores response.data in answerQuestion and keeps every other state field.
     */
    class AnswerStateUpdate(private val response: PostQuestionAnswerV3Response) : (LecturerState) -> LecturerState {
        override fun invoke(state: LecturerState) = state.copy(answerQuestion = response.data)
    }

    /**
     * Used by flatMap to turn a finished audio-lesson create into the answer request's Observable.
     */
    class QuestionAnswerMapper(private val answerModel: LessonInfo) :
        Function<PostAudioLessonCreateResponse, Observable<PostQuestionAnswerV3Response>> {
        override fun apply(postAudioLessonCreateResponse: PostAudioLessonCreateResponse): Observable<PostQuestionAnswerV3Response> =
            answerModel.run {
                // Each request field is copied from a LessonInfo property as written; position is
                // widened to Long for elapse.
                val request = PostQuestionAnswerV3Request().also {
                    it.classId = title
                    it.lessonId = subtitle
                    it.seqNum = status
                    it.courseModuleType = thumbHeight
                    it.interactionId = coverUrl
                    it.questionId = remark
                    it.isCorrect = finished
                    it.elapse = position.toLong()
                    it.tryCount = version
                    it.littleTeacher = teacher
                }
                Pb_Service.postQuestionAnswerV3(request)
            }
    }

    /**
     * The same five ids go into a tracker entry and the finish request. The entry is added before
     * the call and removed only inside the executeBiz reducer, so it stays tracked if that reducer
     * never runs.
     */
    private fun finishModule(commonPageModel: CommonPageModel) {
        MLogger.logDebug("LittleLecturerClassViewModel", "finishModule ")
        withState {
            val finishModuleSingle = FinishModuleSingle().also {
                it.classId = commonPageModel.classId
                it.classStudyUuid = commonPageModel.classStudyUUID
                it.lessonId = commonPageModel.lessonId
                it.moduleType = commonPageModel.moduleType
                it.seqNum = commonPageModel.moduleSeqNo
            }
            CourseTracker.addFinishModule(finishModuleSingle)
            val request = PostModuleFinishRequest().also {
                it.classId = commonPageModel.classId
                it.classStudyUuid = commonPageModel.classStudyUUID
                it.lessonId = commonPageModel.lessonId
                it.moduleType = commonPageModel.moduleType
                it.seqNum = commonPageModel.moduleSeqNo
            }
            MLogger.logDebug("LittleLecturerClassViewModel", "finishModule() ${GsonUtils2.toJson(request)}")
            PostModuleFinishForAndroid(request)
                .subscribeOn(PrekScheduler.io())
                .executeBiz{
                    CourseTracker.removeFinishModule(finishModuleSingle)
                    // Returns the state unchanged, so this reducer exists only for the tracker
                    // removal above.
                    copy()
                }
        }
    }

    /**
     * Adds one per failure, starting from whatever onFailCount the initial state held.
     */
    private fun uploadFail() {
        setState {
            copy(onFailCount = onFailCount + 1)
        }
    }


    /**
     * The answer to the child's talk is in: its coins are shown, then the settlement.
     */
    fun dispatchStateChange(activity: LittleLecturerActivity, points: Int, isReachLimit: Boolean) {
        // Hands the activity, points and limit flag to the task and runs it at once; the view
        // model state is not changed.
        LecturerAudioSuccessTask(activity, isReachLimit, points).run()
    }

    /**
     * Declared empty, with no members.
     */
    companion object
}
