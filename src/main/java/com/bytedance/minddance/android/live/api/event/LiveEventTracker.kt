/*
 * Builds flat analytics payloads for a course and live-class flow and passes each one to
 * TrackerManagerDelegator.teaTrackEvent under a fixed event name per method. Each method takes
 * mostly nullable arguments, writes a debug line (all but the last two do this), and copies every
 * non-null argument into the caller's params JSONObject under a snake_case key. It then catches
 * any JSONException with an error log and sends the event, passing paramsCat and paramsMet through
 * untouched. The object keeps no state besides its own simple class name, so calls may come in any
 * order. The only data shared between calls is a JSONObject that a caller passes in and reuses,
 * because params is filled in place.
 */
package com.bytedance.minddance.android.live.api.event

import android.util.Log
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * The methods are independent of one another. Each sends exactly one event and returns Unit, so a
 * caller gets no sign of whether every key reached the payload. All event names are string
 * literals inside the methods, so renaming an event means editing the literal passed to
 * teaTrackEvent.
 */
object LiveEventTracker {
    /**
     * This is resolved once, when the object is initialised, from the class's simple name. It is
     * the tag for every LogDelegator.d call and is embedded in every error message, so renaming
     * the object changes both the debug tag and the error text.
     */
    private val className = LiveEventTracker::class.java.simpleName
    /**
     * Sends "click_course". Only missionType has a non-null default (0), so mission_type is
     * present unless the caller passes null explicitly. For example, logClickCourse(classId =
     * "c1", days = 3) yields params {"class_id":"c1","days":3,"mission_type":0}. Kotlin evaluates
     * the three JSONObject defaults again on each call, so a caller that omits them never shares
     * an object with another call.
     */
    fun logClickCourse(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            enterFrom: String? = null,
            level: String? = null,
            liveStatus: String? = null,
            missionType: Int? = 0,
            packageType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            lockStatus: Int? = null,
            renewStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // The template is fully interpolated before LogDelegator.d runs, so each call pays for
        // building this string whatever the logger does with it. Because this line runs before the
        // puts, $params shows only the keys the caller supplied, not the ones added below.
        LogDelegator.d(className, "logClickCourse() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], enterFrom = [$enterFrom], level = [$level], liveStatus = [$liveStatus], missionType = [$missionType], packageType = [$packageType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        // A null argument is skipped, so a missing key means "not provided" and never appears as a
        // JSON null. A non-null argument replaces any key of the same name that the caller already
        // put in params. For example, params {"title":"old"} with title = "new" ends as
        // {"title":"new"}.
        try {
            // String arguments such as classId are stored as JSON strings. Int and Long arguments
            // go through JSONObject's numeric put overloads and are stored as JSON numbers, so a
            // key's JSON type follows the Kotlin parameter type chosen in each method.
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            enterFrom?.let { params.put("enter_from", it) }
            level?.let { params.put("level", it) }
            liveStatus?.let { params.put("live_status", it) }
            // Because of the default of 0 above, this put runs on every call that leaves
            // missionType out. Passing missionType = null is the only way to omit mission_type
            // from this event.
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            lockStatus?.let { params.put("lock_status", it)}
            renewStatus?.let { params.put("renew_stutas",it) }
        } catch (ex: JSONException) {
            // If a put throws, the puts after it are skipped, but control still reaches
            // teaTrackEvent below. The event then goes out with only the keys added before the
            // failure. This error goes straight to android.util.Log, not through LogDelegator.
            Log.e("TAG", "error in ${className} logClickCourse " + ex.localizedMessage)
        }
        // This call sits outside the try, so the event is sent even after a JSONException. params
        // is the last argument here even though it is the first of the three objects in the
        // signature; keep this order (event name, paramsCat, paramsMet, params) when adding a
        // method.
        TrackerManagerDelegator.teaTrackEvent("click_course", paramsCat, paramsMet, params)
    }

    /**
     * Sends "enter_course_step". Every argument defaults to null, so a call with no arguments
     * sends only what the caller placed in params, or an empty object when params is omitted. The
     * parameters follow a different order from logClickCourse, so callers should use named
     * arguments rather than positional ones copied from a sibling method.
     */
    fun logEnterCourseStep(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            enterType: String? = null,
            lessonPractice: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            starCnt: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            totalClasses: Int? = null,
            totalPractice: Int? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // The message is concatenated from several literals, but it is still fully built on every
        // call before the logger sees it. Like the other debug lines, it prints params before the
        // fields below are added.
        LogDelegator.d(className, "logEnterCourseStep() called with: classId = [$classId], " +
                "classStatus = [$classStatus], days = [$days], enterType = [$enterType], " +
                "lessonPractice = [$lessonPractice], level = [$level], missionType = [$missionType], " +
                "packageType = [$packageType], starCnt = [$starCnt], stepStatus = [$stepStatus], " +
                "stepType = [$stepType], title = [$title], totalClasses = [$totalClasses], " +
                "totalPractice = [$totalPractice], unit = [$unit], week = [$week], " +
                "liveStatus = [$liveStatus], params = [$params], paramsCat = [$paramsCat], " +
                "paramsMet = [$paramsMet]")
        // Keys are written in the order listed, but since each key is distinct, the final payload
        // does not depend on that order. The order matters only when a put throws, because later
        // keys are then missing.
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            enterType?.let { params.put("enter_type", it) }
            // lessonPractice and the total_* counts are Ints and are stored as JSON numbers; they
            // are not checked for range or sign.
            lessonPractice?.let { params.put("lesson_practice", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            liveStatus?.let { params.put("live_status", it) }
            starCnt?.let { params.put("star_cnt", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            totalClasses?.let { params.put("total_classes", it) }
            totalPractice?.let { params.put("total_practice", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logEnterCourseStep " + ex.localizedMessage)
        }
        // paramsCat and paramsMet are never read or changed by this method apart from the debug
        // print, so anything they carry comes only from the caller.
        TrackerManagerDelegator.teaTrackEvent("enter_course_step", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_course_exit". Here position is a String, while logClickCourseStepExitVerify and
     * logQuitCourse take it as a Long, so the same "position" key is a JSON string in this event
     * and a JSON number in those two.
     */
    fun logClickCourseExit(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            leavePosition: String? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            percent: Int? = null,
            position: String? = null,
            stayTime: Long? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // This line logs the arguments together with the caller's params as they were on entry.
        LogDelegator.d(className, "logClickCourseExit() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], leavePosition = [$leavePosition], level = [$level], missionType = [$missionType], packageType = [$packageType], percent = [$percent], position = [$position], stayTime = [$stayTime], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            // live_status is written first here and last in the sibling methods. Since the keys
            // are distinct, this ordering changes nothing in the sent payload.
            liveStatus?.let { params.put("live_status", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            leavePosition?.let { params.put("leave_position", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            percent?.let { params.put("percent", it) }
            position?.let { params.put("position", it) }
            // stayTime is a Long and is copied unchanged. This code fixes no time unit, so the
            // value is whatever the caller measured; e.g. stayTime = 4500L is sent as
            // "stay_time":4500.
            stayTime?.let { params.put("stay_time", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickCourseExit " + ex.localizedMessage)
        }
        // This is the only place the "click_course_exit" name appears; the method sends no other
        // event.
        TrackerManagerDelegator.teaTrackEvent("click_course_exit", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_course_step_exit_verify". The parameter list opens with buttonName, position,
     * percent and leavePosition, which is not the order of the neighbouring exit methods, so
     * positional calls copied from them would put values into the wrong slots. Use named
     * arguments.
     */
    fun logClickCourseStepExitVerify(
            buttonName: String? = null,
            position: Long? = null,
            percent: Int? = null,
            leavePosition: String? = null,
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            stayTime: Long? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // The first four labels in this message are snake_case while the rest are camelCase. Only
        // the text differs; the JSON keys below are set independently.
        LogDelegator.d(className, "logClickCourseStepExitVerify() called with: button_name = [$buttonName], position = [$position], percent = [$percent], leave_position = [$leavePosition], classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            buttonName?.let { params.put("button_name", it) }
            // position is a Long in this method, so it is stored as a JSON number, e.g. position =
            // 12L becomes "position":12.
            position?.let { params.put("position", it) }
            percent?.let { params.put("percent", it) }
            leavePosition?.let { params.put("leave_position", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            // stay_time sits among the step fields here; as elsewhere, the Long is passed through
            // with no conversion.
            stayTime?.let { params.put("stay_time", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickCourseStepExitVerify " + ex.localizedMessage)
        }
        // A call that leaves every argument out still sends this event, with an empty params
        // unless the caller provided one.
        TrackerManagerDelegator.teaTrackEvent("click_course_step_exit_verify", paramsCat, paramsMet, params)
    }

    /**
     * Sends "quit_course". It takes the same fields as logClickCourseExit except that position is
     * a Long here, so the two events can carry "position" as different JSON types.
     */
    fun logQuitCourse(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            leavePosition: String? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            percent: Int? = null,
            position: Long? = null,
            stayTime: Long? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logQuitCourse() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], leavePosition = [$leavePosition], level = [$level], missionType = [$missionType], packageType = [$packageType], percent = [$percent], position = [$position], stayTime = [$stayTime], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        // All sixteen optional fields go through the same null check. If only liveStatus =
        // "living" is given, the payload is {"live_status":"living"}.
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            leavePosition?.let { params.put("leave_position", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            percent?.let { params.put("percent", it) }
            position?.let { params.put("position", it) }
            stayTime?.let { params.put("stay_time", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }

        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logQuitCourse " + ex.localizedMessage)
        }
        // The caller's params object now holds the added keys. Reusing it for another event
        // carries those keys into that payload unless the new call overwrites them.
        TrackerManagerDelegator.teaTrackEvent("quit_course", paramsCat, paramsMet, params)
    }

    /**
     * Sends "enter_course_step_settlement". It adds right_cnt, right_time and score_cnt as JSON
     * numbers on top of the shared course and step fields; e.g. rightCnt = 8, scoreCnt = 80 gives
     * "right_cnt":8,"score_cnt":80.
     */
    fun logEnterCourseStepSettlement(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            rightCnt: Int? = null,
            rightTime: Int? = null,
            scoreCnt: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logEnterCourseStepSettlement() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], rightCnt = [$rightCnt], rightTime = [$rightTime], scoreCnt = [$scoreCnt], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        // No counts are derived here. Each settlement figure is copied exactly as the caller
        // computed it, and any that is null is left out.
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            rightCnt?.let { params.put("right_cnt", it) }
            rightTime?.let { params.put("right_time", it) }
            scoreCnt?.let { params.put("score_cnt", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logEnterCourseStepSettlement " + ex.localizedMessage)
        }
        // After this call, any later change to params by the caller happens after the event has
        // been handed over.
        TrackerManagerDelegator.teaTrackEvent("enter_course_step_settlement", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_course_step_settlement". buttonName is the only field beyond the shared course
     * and step set, and it is stored as a JSON string.
     */
    fun logClickCourseStepSettlement(
            buttonName: String? = null,
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logClickCourseStepSettlement() called with: buttonName = [$buttonName], classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            // button_name is written second, but key order has no effect on the payload's
            // contents.
            buttonName?.let { params.put("button_name", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logEnterCourseStepSettlement " + ex.localizedMessage)
        }
        // The same payload shape as logEnterCourseStepSettlement, apart from the settlement
        // counts, goes out under a different event name.
        TrackerManagerDelegator.teaTrackEvent("click_course_step_settlement", paramsCat, paramsMet, params)
    }

    /**
     * Sends "enter_question". questionId is a String, questionIndex and questionType are Ints, and
     * questionTotalTime is a Long, so a full call yields e.g.
     * "question_id":"q7","question_index":2,"question_type":1,"question_total_time":30000.
     */
    fun logEnterQuestion(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            questionId: String? = null,
            questionIndex: Int? = null,
            questionType: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            questionTotalTime: Long? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // This line covers the question fields but prints the caller's params before any of them
        // are added.
        LogDelegator.d(className, "logEnterQuestion() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], questionId = [$questionId], questionIndex = [$questionIndex], questionType = [$questionType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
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
            liveStatus?.let { params.put("live_status", it) }
            // question_total_time is added last and only when it is non-null. It is not compared
            // with or derived from any other timing value here.
            questionTotalTime?.let { params.put("question_total_time", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logEnterQuestion " + ex.localizedMessage)
        }
        // The enter and quit question events share every key except quit_type, so their payloads
        // can be matched on question_id and question_index.
        TrackerManagerDelegator.teaTrackEvent("enter_question", paramsCat, paramsMet, params)
    }

    /**
     * Sends "quit_question". It takes the same arguments as logEnterQuestion plus quitType, which
     * is stored as a JSON string under quit_type.
     */
    fun logQuitQuestion(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            questionId: String? = null,
            questionIndex: Int? = null,
            questionType: Int? = null,
            quitType: String? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            questionTotalTime: Long? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logQuitQuestion() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], questionId = [$questionId], questionIndex = [$questionIndex], questionType = [$questionType], quitType = [$quitType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            questionId?.let { params.put("question_id", it) }
            questionIndex?.let { params.put("question_index", it) }
            questionType?.let { params.put("question_type", it) }
            // quit_type is set only when quitType is non-null; no default reason is filled in.
            quitType?.let { params.put("quit_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
            questionTotalTime?.let { params.put("question_total_time", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logQuitQuestion " + ex.localizedMessage)
        }
        // The event goes out even if an earlier put failed, so quit_type may be missing from a
        // sent payload.
        TrackerManagerDelegator.teaTrackEvent("quit_question", paramsCat, paramsMet, params)
    }

    /**
     * Sends "show_question_award_popup". It adds award_cnt (Int) and question_time (Long) to the
     * question fields; e.g. awardCnt = 3, questionTime = 1200L gives
     * "award_cnt":3,"question_time":1200.
     */
    fun logShowQuestionAwardPopup(
            awardCnt: Int? = null,
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            questionId: String? = null,
            questionIndex: Int? = null,
            questionTime: Long? = null,
            questionType: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            questionTotalTime: Long? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logShowQuestionAwardPopup() called with: awardCnt = [$awardCnt], classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], questionId = [$questionId], questionIndex = [$questionIndex], questionTime = [$questionTime], questionType = [$questionType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            // award_cnt is written first, before the shared course fields, so if it throws, none
            // of the course fields are added.
            awardCnt?.let { params.put("award_cnt", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            questionId?.let { params.put("question_id", it) }
            questionIndex?.let { params.put("question_index", it) }
            // question_time and question_total_time are independent arguments. Neither is computed
            // from the other here.
            questionTime?.let { params.put("question_time", it) }
            questionType?.let { params.put("question_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
            questionTotalTime?.let { params.put("question_total_time", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logShowQuestionAwardPopup " + ex.localizedMessage)
        }
        // As with every method in this object, nothing is returned and success cannot be observed
        // by the caller.
        TrackerManagerDelegator.teaTrackEvent("show_question_award_popup", paramsCat, paramsMet, params)
    }

    /**
     * Sends "question_result". result is a String, scoreCnt and the three counters failNum, tryNum
     * and errorNum are Ints, and questionTime and questionTotalTime are Longs. failNum, tryNum and
     * errorNum are declared after liveStatus, so they are reachable only by name or with a long
     * positional list.
     */
    fun logQuestionResult(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            questionId: String? = null,
            questionIndex: Int? = null,
            questionTime: Long? = null,
            questionType: Int? = null,
            result: String? = null,
            scoreCnt: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            failNum: Int? = null,
            tryNum: Int? = null,
            errorNum: Int? = null,
            questionTotalTime: Long? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // errorNum is printed near the start of this message, in a different place from where it
        // appears in the signature.
        LogDelegator.d(className, "logQuestionResult() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], errorNum = [$errorNum], level = [$level], missionType = [$missionType], packageType = [$packageType], questionId = [$questionId], questionIndex = [$questionIndex], questionTime = [$questionTime], questionType = [$questionType], result = [$result], scoreCnt = [$scoreCnt], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            errorNum?.let { params.put("error_num", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            questionId?.let { params.put("question_id", it) }
            questionIndex?.let { params.put("question_index", it) }
            questionTime?.let { params.put("question_time", it) }
            questionType?.let { params.put("question_type", it) }
            // result is copied verbatim as a JSON string. The method accepts any text and maps no
            // outcome codes.
            result?.let { params.put("result", it) }
            scoreCnt?.let { params.put("score_cnt", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
            // fail_num and try_num are set independently of each other. Nothing here checks that
            // one is no larger than the other.
            failNum?.let { params.put("fail_num", it) }
            tryNum?.let { params.put("try_num", it) }
            errorNum?.let { params.put("error_num", it) }
            questionTotalTime?.let { params.put("question_total_time", it) }

        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logQuestionResult " + ex.localizedMessage)
        }
        // The caller's params now also carries the result keys, which matters if the same object
        // is reused for a later question.
        TrackerManagerDelegator.teaTrackEvent("question_result", paramsCat, paramsMet, params)
    }

    /**
     * Sends "show_question_rank_popup". It adds student_rank as a JSON number to the question
     * fields; e.g. studentRank = 5 gives "student_rank":5.
     */
    fun logShowQuestionRankPopup(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            questionId: String? = null,
            questionIndex: Int? = null,
            questionTime: Long? = null,
            questionType: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            studentRank: Int? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            questionTotalTime: Long? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logShowQuestionRankPopup() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], questionId = [$questionId], questionIndex = [$questionIndex], questionTime = [$questionTime], questionType = [$questionType], stepStatus = [$stepStatus], stepType = [$stepType], studentRank = [$studentRank], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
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
            // The rank is passed through without bounds; zero or negative values are sent as they
            // are.
            studentRank?.let { params.put("student_rank", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
            questionTotalTime?.let { params.put("question_total_time", it) }

        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logShowQuestionRankPopup " + ex.localizedMessage)
        }
        // The event name is fixed, and this method sends only this one event.
        TrackerManagerDelegator.teaTrackEvent("show_question_rank_popup", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_live_emoji_icon" with the shared course and step fields only. It has no
     * emoji-specific argument.
     */
    fun logClickLiveEmojiIcon(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // The message lists every argument this method accepts, followed by the three JSON
        // objects.
        LogDelegator.d(className, "logClickLiveEmojiIcon() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickLiveEmojiIcon " + ex.localizedMessage)
        }
        // The payload can be identical to one from logClickLiveLike; only the event name tells
        // them apart.
        TrackerManagerDelegator.teaTrackEvent("click_live_emoji_icon", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_live_send_emoji". It adds emoji_id as a JSON string and takes no stepStatus or
     * stepType, so those keys come only from a caller-supplied params.
     */
    fun logClickLiveSendEmoji(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            emojiId: String? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        LogDelegator.d(className, "logClickLiveSendEmoji() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], emojiId = [$emojiId], level = [$level], missionType = [$missionType], packageType = [$packageType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            // emojiId is stored as a string even when it looks numeric, e.g. "12" stays
            // "emoji_id":"12".
            emojiId?.let { params.put("emoji_id", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickLiveSendEmoji " + ex.localizedMessage)
        }
        // The event is sent after the puts, so a caller-supplied emoji_id is replaced whenever
        // emojiId is non-null.
        TrackerManagerDelegator.teaTrackEvent("click_live_send_emoji", paramsCat, paramsMet, params)
    }

    /**
     * Sends "show_live_emoji". slotId is a non-nullable Int with default 1, so slot_id is present
     * in every payload; a call with no arguments sends {"slot_id":1}.
     */
    fun logShowLiveEmoji(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            emojiId: String? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            slotId: Int = 1,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            extra: String? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // slotId is printed here even when it is the default, matching the unconditional put
        // below.
        LogDelegator.d(className, "logShowLiveEmoji() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], emojiId = [$emojiId], level = [$level], missionType = [$missionType], packageType = [$packageType], slotId = [$slotId], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            emojiId?.let { params.put("emoji_id", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            // This put has no null check because slotId cannot be null. It overwrites any slot_id
            // the caller had already put in params, e.g. a caller's "slot_id":2 becomes 1 when
            // slotId is left at its default.
            params.put("slot_id", slotId)
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logShowLiveEmoji " + ex.localizedMessage)
        }
        // The event goes out whether or not emoji_id was set, so a show event may lack it.
        TrackerManagerDelegator.teaTrackEvent("show_live_emoji", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_live_like". It takes the same argument set as logClickLiveEmojiIcon and differs
     * only in the event name.
     */
    fun logClickLiveLike(
            classId: String? = null,
            classStatus: Int? = null,
            days: Int? = null,
            level: String? = null,
            missionType: Int? = null,
            packageType: String? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            title: String? = null,
            unit: String? = null,
            week: Int? = null,
            liveStatus: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // The debug line prints the caller's params before the puts, like its siblings.
        LogDelegator.d(className, "logClickLiveLike() called with: classId = [$classId], classStatus = [$classStatus], days = [$days], level = [$level], missionType = [$missionType], packageType = [$packageType], stepStatus = [$stepStatus], stepType = [$stepType], title = [$title], unit = [$unit], week = [$week], params = [$params], paramsCat = [$paramsCat], paramsMet = [$paramsMet]")
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
            liveStatus?.let { params.put("live_status", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickLiveLike " + ex.localizedMessage)
        }
        // Nothing distinguishes a like from an emoji-icon click in the payload itself, only this
        // event name.
        TrackerManagerDelegator.teaTrackEvent("click_live_like", paramsCat, paramsMet, params)
    }

    /**
     * Sends "enter_course_map". Unlike the methods above, it writes no debug line. It adds
     * right_problems, learn_time, coin_cnt and knowledge_accuracy as Ints and takes no liveStatus;
     * e.g. coinCnt = 20, knowledgeAccuracy = 85 gives "coin_cnt":20,"knowledge_accuracy":85.
     */
    fun logEnterCourseMap(
            title: String? = null,
            classId: String? = null,
            packageType: String? = null,
            missionType: Int? = null,
            classStatus: Int? = null,
            enterFrom: String? = null,
            unit: String? = null,
            days: Int? = null,
            week: Int? = null,
            stepType: String? = null,
            level: String? = null,
            rightProblems: Int? = null,
            learnTime: Int? = null,
            coinCnt: Int? = null,
            knowledgeAccuracy: Int? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        // With no debug line before it, this try is the first thing the method runs, so the only
        // trace of a failure is the error log in the catch.
        try {
            classId?.let { params.put("class_id", it) }
            // enter_from is shared only with logClickCourse among these methods; it is a free-form
            // string copied as is.
            enterFrom?.let { params.put("enter_from", it) }
            rightProblems?.let { params.put("right_problems", it) }
            learnTime?.let { params.put("learn_time", it) }
            coinCnt?.let { params.put("coin_cnt", it) }
            knowledgeAccuracy?.let { params.put("knowledge_accuracy", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickLiveLike " + ex.localizedMessage)
        }
        // The map event carries the learning summary fields, while logClickCourseStep sends the
        // same key names.
        TrackerManagerDelegator.teaTrackEvent("enter_course_map", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_course_step". Here knowledgeAccuracy is a String and liveStatus is an Int, the
     * reverse of logEnterCourseMap and the other methods. In this event, knowledge_accuracy is a
     * JSON string and live_status a JSON number. Like logEnterCourseMap, it writes no debug line.
     */
    fun logClickCourseStep(
            title: String? = null,
            classId: String? = null,
            packageType: String? = null,
            missionType: Int? = null,
            classStatus: Int? = null,
            stepStatus: Int? = null,
            stepType: String? = null,
            unit: String? = null,
            days: Int? = null,
            week: Int? = null,
            level: String? = null,
            buttonName: String? = null,
            rightProblems: Int? = null,
            learnTime: Int? = null,
            coinCnt: Int? = null,
            knowledgeAccuracy: String? = null,
            liveStatus: Int? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            stepStatus?.let { params.put("step_status", it) }
            // liveStatus is an Int in this method, so live_status goes out as a number, e.g. 1,
            // rather than the string value the other methods send.
            liveStatus?.let { params.put("live_status", it) }
            // button_name records the control the user pressed. It is copied verbatim and is
            // absent when buttonName is null.
            buttonName?.let { params.put("button_name", it) }
            rightProblems?.let { params.put("right_problems", it) }
            learnTime?.let { params.put("learn_time", it) }
            coinCnt?.let { params.put("coin_cnt", it) }
            // knowledgeAccuracy is a String here, so a value like "85" is sent as
            // "knowledge_accuracy":"85" and not as a number.
            knowledgeAccuracy?.let { params.put("knowledge_accuracy", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in ${className} logClickLiveLike " + ex.localizedMessage)
        }
        // As in every method, the event is sent even when a put failed, carrying only the keys
        // added before the failure.
        TrackerManagerDelegator.teaTrackEvent("click_course_step", paramsCat, paramsMet, params)
    }
}
