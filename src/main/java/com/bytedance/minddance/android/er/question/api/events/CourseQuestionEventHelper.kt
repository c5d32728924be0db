/*
 * Builds and sends six question-related analytics events through
 * TrackerManagerDelegator.teaTrackEvent. Each public function takes optional fields plus three
 * JSONObjects. Every non-null field is written into params under a fixed snake_case key, while
 * paramsCat and paramsMet are passed on without change. A JSONException raised while filling
 * params is logged and swallowed, so the event is still sent with whatever keys were written
 * before the failure. Four of the functions also print a debug line with all three objects just
 * before tracking. The functions are independent, share only the class-name log tag, and need no
 * call order.
 */
package com.bytedance.minddance.android.er.question.api.events

import android.util.Log

import com.ss.android.ex.event.api.TrackerManagerDelegator

import org.json.JSONException
import org.json.JSONObject

/**
 * A Kotlin object, so a single stateless instance serves every caller. Callers usually pass named
 * arguments for just the fields they have; omitted fields default to null and produce no key in
 * params.
 */
object CourseQuestionEventHelper {
  /**
   * Resolves to the object's simple class name, CourseQuestionEventHelper, and is used as the tag
   * for the debug lines and as text inside the error messages.
   */
  private val className = javaClass.simpleName

  /**
   * enter_question
   */
  fun logEnterQuestion(
    classId: String? = null,
    classStatus: Int? = null,
    days: Int? = null,
    level: String? = null,
    missionType: Int? = null,
    packageType: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionType: Int? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    unit: String? = null,
    week: Int? = null,
    questionTotalTime: Long? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // A field is added only when it is non-null, so an omitted argument produces no key rather
    // than a JSON null. A non-null argument replaces any value that a caller-supplied params
    // already holds under the same key. For example, params {"week":1} with week = 3 ends as
    // {"week":3}, while week = null keeps 1.
    try {
      // The default params is a new JSONObject built on each call, so keys never carry over
      // between calls that omit it. A params the caller passes in is changed in place and still
      // holds these keys after the call returns.
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      days?.let { params.put("days", it) }
      level?.let { params.put("level", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      questionType?.let { params.put("question_type", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
      questionTotalTime?.let { params.put("question_total_time", it) }
    } catch (e: JSONException) {
      // Only reached if a put throws. Keys written before the failing put stay in params, the
      // remaining ones are skipped, and tracking below still runs.
      Log.e("TAG", "error in $className logEnterQuestion ${e.localizedMessage}")
    }

    val eventName = "enter_question"
    // Printed after the fill, so the line shows the final params that are sent, including any keys
    // the caller supplied beforehand.
    Log.d(
      className,
      "EVENT_ENTER_QUESTION category=$paramsCat, metric=$paramsMet, extraLog=$params"
    )
    // paramsCat and paramsMet go through exactly as the caller built them. Only params gains keys
    // from the arguments of this function.
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }

  /**
   * quit_question
   */
  fun logQuitQuestion(
    classId: String? = null,
    classStatus: Int? = null,
    days: Int? = null,
    level: String? = null,
    missionType: Int? = null,
    packageType: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionTime: Int? = null,
    questionType: Int? = null,
    quitType: String? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    unit: String? = null,
    week: Int? = null,
    questionTotalTime: Long? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // Same fill pattern as logEnterQuestion, with two extra keys: question_time and quit_type.
    try {
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      days?.let { params.put("days", it) }
      level?.let { params.put("level", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      // question_time is put as an Int, while question_total_time below is put as a Long, so the
      // two keys carry different numeric types.
      questionTime?.let { params.put("question_time", it) }
      questionType?.let { params.put("question_type", it) }
      quitType?.let { params.put("quit_type", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
      questionTotalTime?.let { params.put("question_total_time", it) }
    } catch (e: JSONException) {
      Log.e("TAG", "error in $className logQuitQuestion ${e.localizedMessage}")
    }

    // The event name is the only value that distinguishes this event from enter_question when the
    // shared fields are equal.
    val eventName = "quit_question"
    Log.d(
      className,
      "EVENT_QUIT_QUESTION category=$paramsCat, metric=$paramsMet, extraLog=$params"
    )
    // The params passed here is the same object that was filled above, so a caller that reuses it
    // afterwards sees quit_type and the other added keys.
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }

  /**
   * show_question_guide
   */
  fun logShowQuestionGuide(
    classId: String? = null,
    classStatus: Int? = null,
    days: Int? = null,
    guideType: String? = null,
    level: String? = null,
    missionType: Int? = null,
    packageType: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionTime: Int? = null,
    questionType: Int? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    unit: String? = null,
    week: Int? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // Takes the same fields as logEnterQuestion plus guide_type and question_time, but has no
    // question_total_time parameter, so that key is only present if the caller's params already
    // holds it.
    try {
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      days?.let { params.put("days", it) }
      guideType?.let { params.put("guide_type", it) }
      level?.let { params.put("level", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      questionTime?.let { params.put("question_time", it) }
      questionType?.let { params.put("question_type", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
    } catch (e: JSONException) {
      Log.e("TAG", "error in $className logShowQuestionGuide ${e.localizedMessage}")
    }

    // No debug line is printed for this event, unlike enter, quit, award popup and result, so its
    // contents show up only through the tracker call.
    val eventName = "show_question_guide"
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }

  /**
   * show_question_award_popup
   */
  fun logShowQuestionAwardPopup(
    classId: String? = null,
    classStatus: Int? = null,
    days: Int? = null,
    level: String? = null,
    missionType: Int? = null,
    packageType: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionTime: Int? = null,
    questionType: Int? = null,
    scoreCnt: Int? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    unit: String? = null,
    week: Int? = null,
    questionTotalTime: Long? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // Same fill pattern as logQuitQuestion, with score_cnt added and no quit_type.
    try {
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      days?.let { params.put("days", it) }
      level?.let { params.put("level", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      questionTime?.let { params.put("question_time", it) }
      questionType?.let { params.put("question_type", it) }
      // score_cnt is written only by this function and logQuestionResult.
      scoreCnt?.let { params.put("score_cnt", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
      questionTotalTime?.let { params.put("question_total_time", it) }
    } catch (e: JSONException) {
      Log.e("TAG", "error in $className logShowQuestionAwardPopup ${e.localizedMessage}")
    }

    // Logged under the EVENT_SHOW_QUESTION_AWARD_POPUP label so it can be told apart from the
    // other debug lines, which share the same tag.
    val eventName = "show_question_award_popup"
    Log.d(
      className,
      "EVENT_SHOW_QUESTION_AWARD_POPUP category=$paramsCat, metric=$paramsMet, extraLog=$params"
    )
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }

  /**
   * click_question_audio_play
   */
  fun logClickQuestionAudioPlay(
    classId: String? = null,
    classStatus: Int? = null,
    days: Int? = null,
    level: String? = null,
    missionType: Int? = null,
    packageType: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionTime: Int? = null,
    questionType: Int? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    unit: String? = null,
    week: Int? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // Takes the same fields as logShowQuestionGuide without guideType, and like it has no
    // question_total_time parameter.
    try {
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      days?.let { params.put("days", it) }
      level?.let { params.put("level", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      questionTime?.let { params.put("question_time", it) }
      questionType?.let { params.put("question_type", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
    } catch (e: JSONException) {
      Log.e("TAG", "error in $className logClickQuestionAudioPlay ${e.localizedMessage}")
    }

    // Like show_question_guide, this event is sent without a debug line, so the JSONException log
    // is the only local trace when a put fails.
    val eventName = "click_question_audio_play"
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }

  /**
   * question_result
   */
  fun logQuestionResult(
    classId: String? = null,
    classStatus: Int? = null,
    missionType: Int? = null,
    packageType: String? = null,
    stepStatus: Int? = null,
    stepType: String? = null,
    title: String? = null,
    days: Int? = null,
    errorNum: Int? = null,
    level: String? = null,
    questionId: Int? = null,
    questionIndex: Int? = null,
    questionTime: Int? = null,
    questionType: Int? = null,
    result: String? = null,
    scoreCnt: Int? = null,
    unit: String? = null,
    week: Int? = null,
    questionTotalTime: Long? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject(),

    ) {
    // Puts keys in a different order from the other functions. The resulting key set is the shared
    // fields plus error_num, result and score_cnt. The parameter list follows the same order, so
    // callers should pass named arguments rather than rely on position.
    try {
      classId?.let { params.put("class_id", it) }
      classStatus?.let { params.put("class_status", it) }
      missionType?.let { params.put("mission_type", it) }
      packageType?.let { params.put("package_type", it) }
      stepStatus?.let { params.put("step_status", it) }
      stepType?.let { params.put("step_type", it) }
      title?.let { params.put("title", it) }
      days?.let { params.put("days", it) }
      // error_num and score_cnt are both Ints but are separate keys, so passing only one leaves
      // the other absent rather than zero.
      errorNum?.let { params.put("error_num", it) }
      level?.let { params.put("level", it) }
      questionId?.let { params.put("question_id", it) }
      questionIndex?.let { params.put("question_index", it) }
      questionTime?.let { params.put("question_time", it) }
      questionType?.let { params.put("question_type", it) }
      // result is written as a String as given, with no check against any set of allowed values.
      result?.let { params.put("result", it) }
      scoreCnt?.let { params.put("score_cnt", it) }
      unit?.let { params.put("unit", it) }
      week?.let { params.put("week", it) }
      // Written last, so if an earlier put throws, question_total_time is one of the keys that
      // never reaches params.
      questionTotalTime?.let { params.put("question_total_time", it) }
    } catch (e: JSONException) {
      Log.e("TAG", "error in $className logQuestionResult ${e.localizedMessage}")
    }

    val eventName = "question_result"
    // Printed with the same three objects that are tracked below, so the debug line matches what
    // is sent.
    Log.d(
      className,
      "EVENT_QUESTION_RESULT category=$paramsCat, metric=$paramsMet, extraLog=$params"
    )
    // Tracked even when the catch above ran, so a result event can arrive with only part of its
    // fields.
    TrackerManagerDelegator.teaTrackEvent(eventName, paramsCat, paramsMet, params)
  }


}
