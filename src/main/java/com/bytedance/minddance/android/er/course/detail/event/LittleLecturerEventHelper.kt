/*
 * Sends classroom analytics events for a question-audio flow. The page first stores the course
 * module args and class id through setArgs. Each public log method then joins those stored values
 * with its own arguments and passes them to a private track method. That method copies every
 * non-null value into a JSONObject under a snake_case key and sends it to
 * TrackerManagerDelegator.teaTrackEvent under a fixed event name. The stored state is shared by
 * all five events, so setArgs has to run before logging, or every course field is left out of the
 * payload.
 */
package com.bytedance.minddance.android.er.course.detail.event

import android.util.Log
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LittleLecturerEventHelper {

    /**
     * Resolves to the singleton's own class name and appears only in the error log messages below.
     */
    private val simpleName = this::class.java.simpleName
    /**
     * Object-level state, so it lives for the whole process and is shared by every caller; it
     * stays null until setArgs runs.
     */
    private var classId: String? = null
    /**
     * Source of the course fields in every event; while it is null, each courseModuleArgs?.x below
     * is null and its key is omitted.
     */
    private var courseModuleArgs: CourseModuleArgs? = null

    /**
     * Overwrites both fields on every call, so the most recent caller wins; passing null clears a
     * field rather than keeping the old value. Only the reference is stored, and the fields are
     * read again on each log call.
     */
    fun setArgs(
        courseModuleArgs: CourseModuleArgs?,
        classId: String?
    ) {
        this.courseModuleArgs = courseModuleArgs
        this.classId = classId
    }

    /**
     * Takes the per-upload values from the caller and the course context from the stored fields.
     * Example: with classId "c1" stored and uploadResult 1 passed, the payload gets class_id "c1"
     * and upload_result 1, and any null argument gets no key at all.
     */
    fun logQuestionAudioUploadResult(
        stayTime: Int?,
        uploadResult: Int?,
        uploadTime: Int?,
        uploadType: String?,
        questionTime: String?,
        isFirst: String?
    ) {
        // Named arguments keep the two long parameter lists lined up, because several neighbouring
        // parameters share the same type (String? or Int?) and would swap silently if given by
        // position.
        trackQuestionAudioUploadResult(
            classId = classId,
            packageType = courseModuleArgs?.packageType,
            title = courseModuleArgs?.title,
            classStatus = courseModuleArgs?.classStatus,
            days = courseModuleArgs?.days,
            level = courseModuleArgs?.level,
            stayTime = stayTime,
            stepStatus = courseModuleArgs?.stepStatus,
            stepType = courseModuleArgs?.stepType,
            unit = courseModuleArgs?.unit,
            uploadResult = uploadResult,
            uploadTime = uploadTime,
            uploadType = uploadType,
            week = courseModuleArgs?.week,
            questionTime = questionTime,
            isFirst = isFirst
        )
    }

    /**
     * The three JSONObject parameters are default arguments, which Kotlin evaluates on each call,
     * so every event gets fresh objects. No caller in this file overrides them, so both extra
     * objects always reach the tracker empty.
     */
    private fun trackQuestionAudioUploadResult(
        classId: String?,
        packageType: String?,
        title: String?,
        classStatus: Int?,
        days: Int?,
        level: String?,
        stayTime: Int?,
        stepStatus: Int?,
        stepType: String?,
        unit: String?,
        uploadResult: Int?,
        uploadTime: Int?,
        uploadType: String?,
        week: Int?,
        questionTime: String?,
        isFirst: String?,
        params: JSONObject = JSONObject(),
        extraParams1: JSONObject = JSONObject(),
        extraParams2: JSONObject = JSONObject(),
    ) {

        // Only the puts are inside the try. If one put throws, the puts after it are skipped, but
        // the event below is still sent with the keys already added.
        try {
            // The null check on each field means a missing value leaves its key out entirely,
            // rather than sending a JSON null.
            classId?.let {
                params.put("class_id", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            title?.let {
                params.put("title", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            level?.let {
                params.put("level", it)
            }
            stayTime?.let {
                params.put("stay_time", it)
            }
            stepStatus?.let {
                params.put("step_status", it)
            }
            stepType?.let {
                params.put("step_type", it)
            }
            unit?.let {
                params.put("unit", it)
            }

            uploadResult?.let {
                params.put("upload_result", it)
            }
            uploadTime?.let {
                params.put("upload_time", it)
            }
            uploadType?.let {
                params.put("upload_type", it)
            }
            week?.let {
                params.put("week", it)
            }
            questionTime?.let {
                // Passes the parameter rather than it. Inside this null check both name the same
                // non-null String, so the value sent is identical.
                params.put("question_time", questionTime)
            }
            isFirst?.let {
                params.put("is_first", isFirst)
            }
        } catch (e: JSONException) {
            // The log tag is the literal "TAG", so filtering logcat by this class name will not
            // find the message; the name appears only in the message text.
            Log.e("TAG", "error in $simpleName logQuestionAudioUploadResult ${e.localizedMessage}")
        }
        // This call sits outside the try, so it runs even when a put failed, and only the JSON
        // building, not this call, is covered by the catch.
        TrackerManagerDelegator.teaTrackEvent(
            "question_audio_upload_result",
            extraParams1,
            extraParams2,
            params
        )
    }

    /**
     * Unlike the upload event, this carries no upload fields, only the stored course context, stay
     * time, question time and the first-time flag.
     */
    fun logClickQuestionAudioFinish(
        stayTime: Int?,
        questionTime: String?,
        isFirst: String?
    ) {
        // The arguments are given in alphabetical order here, unlike the upload event above, but
        // named arguments make that order irrelevant.
        trackClickQuestionAudioFinish(
            classId = classId,
            classStatus = courseModuleArgs?.classStatus,
            days = courseModuleArgs?.days,
            level = courseModuleArgs?.level,
            packageType = courseModuleArgs?.packageType,
            stayTime = stayTime,
            stepStatus = courseModuleArgs?.stepStatus,
            stepType = courseModuleArgs?.stepType,
            title = courseModuleArgs?.title,
            unit = courseModuleArgs?.unit,
            week = courseModuleArgs?.week,
            questionTime = questionTime,
            isFirst = isFirst
        )
    }

    /**
     * Same building pattern as the upload event, with the upload keys dropped. Each key is still
     * written only when its value is non-null.
     */
    private fun trackClickQuestionAudioFinish(
        classId: String?,
        classStatus: Int?,
        days: Int?,
        level: String?,
        packageType: String?,
        stayTime: Int?,
        stepStatus: Int?,
        stepType: String?,
        title: String?,
        unit: String?,
        week: Int?,
        questionTime: String?,
        isFirst: String?,
        params: JSONObject = JSONObject(),
        extraParams1: JSONObject = JSONObject(),
        extraParams2: JSONObject = JSONObject(),
    ) {

        try {
            classId?.let {
                params.put("class_id", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            stayTime?.let {
                params.put("stay_time", it)
            }
            stepStatus?.let {
                params.put("step_status", it)
            }
            stepType?.let {
                params.put("step_type", it)
            }
            title?.let {
                params.put("title", it)
            }
            unit?.let {
                params.put("unit", it)
            }
            week?.let {
                params.put("week", it)
            }
            questionTime?.let {
                // Uses the parameter inside the null check, as in the upload event; the value is
                // the same as it.
                params.put("question_time", questionTime)
            }
            isFirst?.let {
                params.put("is_first", isFirst)
            }
        } catch (e: JSONException) {
            // The method name in the message is the public caller's name, which is what identifies
            // this event in the log.
            Log.e("TAG", "error in $simpleName logClickQuestionAudioFinish ${e.localizedMessage}")
        }
        // Sent whether or not the try finished; an empty params object is still sent when every
        // input was null.
        TrackerManagerDelegator.teaTrackEvent(
            "click_question_audio_finish",
            extraParams1,
            extraParams2,
            params
        )
    }

    /**
     * Example: with classId "c1" stored and a days value of 3, calling this with ("open", 12)
     * sends class_id "c1", days 3, page_status "open" and stay_time 12; a null level adds no level
     * key.
     */
    fun logClickQuestionAudioBar(
        pageStatus: String?,
        stayTime: Int?
    ) {
        // Unlike the record and play events, this does not pass missionType from the stored args,
        // so click_question_audio_bar never carries mission_type.
        trackClickQuestionAudioBar(
            classId = classId,
            classStatus = courseModuleArgs?.classStatus,
            days = courseModuleArgs?.days,
            level = courseModuleArgs?.level,
            packageType = courseModuleArgs?.packageType,
            pageStatus = pageStatus,
            stayTime = stayTime,
            stepStatus = courseModuleArgs?.stepStatus,
            stepType = courseModuleArgs?.stepType,
            title = courseModuleArgs?.title,
            unit = courseModuleArgs?.unit,
            week = courseModuleArgs?.week
        )
    }

    /**
     * The only track method that writes page_status. It has no question or upload fields.
     */
    private fun trackClickQuestionAudioBar(
        classId: String?,
        classStatus: Int?,
        days: Int?,
        level: String?,
        packageType: String?,
        pageStatus: String?,
        stayTime: Int?,
        stepStatus: Int?,
        stepType: String?,
        title: String?,
        unit: String?,
        week: Int?,
        params: JSONObject = JSONObject(),
        extraParams1: JSONObject = JSONObject(),
        extraParams2: JSONObject = JSONObject(),
    ) {

        try {
            classId?.let {
                params.put("class_id", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            pageStatus?.let {
                params.put("page_status", it)
            }
            stayTime?.let {
                params.put("stay_time", it)
            }
            stepStatus?.let {
                params.put("step_status", it)
            }
            stepType?.let {
                params.put("step_type", it)
            }
            title?.let {
                params.put("title", it)
            }
            unit?.let {
                params.put("unit", it)
            }
            week?.let {
                params.put("week", it)
            }

        } catch (e: JSONException) {
            // A JSONException here is logged and swallowed; the caller gets no signal that the
            // payload is incomplete.
            Log.e("TAG", "error in $simpleName logClickQuestionAudioBar ${e.localizedMessage}")
        }
        // Params is passed last and the two empty extra objects first, the same argument order as
        // every other event in this file.
        TrackerManagerDelegator.teaTrackEvent(
            "click_question_audio_bar",
            extraParams1,
            extraParams2,
            params
        )
    }

    /**
     * Adds recordType from the caller and missionType from the stored args, which the finish and
     * bar events leave out.
     */
    fun logClickQuestionAudioRecord(
        recordType: String?,
        stayTime: Int?
    ) {
        // missionType is read from the stored args as an Int? and written under mission_type
        // below.
        trackClickQuestionAudioRecord(
            classId = classId,
            classStatus = courseModuleArgs?.classStatus,
            days = courseModuleArgs?.days,
            level = courseModuleArgs?.level,
            missionType = courseModuleArgs?.missionType,
            packageType = courseModuleArgs?.packageType,
            recordType = recordType,
            stayTime = stayTime,
            stepStatus = courseModuleArgs?.stepStatus,
            stepType = courseModuleArgs?.stepType,
            title = courseModuleArgs?.title,
            unit = courseModuleArgs?.unit,
            week = courseModuleArgs?.week
        )
    }

    /**
     * Same pattern as the others, with record_type and mission_type added to the stored course
     * keys.
     */
    private fun trackClickQuestionAudioRecord(
        classId: String?,
        classStatus: Int?,
        days: Int?,
        level: String?,
        missionType: Int?,
        packageType: String?,
        recordType: String?,
        stayTime: Int?,
        stepStatus: Int?,
        stepType: String?,
        title: String?,
        unit: String?,
        week: Int?,
        params: JSONObject = JSONObject(),
        extraParams1: JSONObject = JSONObject(),
        extraParams2: JSONObject = JSONObject(),
    ) {

        try {
            classId?.let {
                params.put("class_id", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            level?.let {
                params.put("level", it)
            }
            missionType?.let {
                params.put("mission_type", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            recordType?.let {
                params.put("record_type", it)
            }
            stayTime?.let {
                params.put("stay_time", it)
            }
            stepStatus?.let {
                params.put("step_status", it)
            }
            stepType?.let {
                params.put("step_type", it)
            }
            title?.let {
                params.put("title", it)
            }
            unit?.let {
                params.put("unit", it)
            }
            week?.let {
                params.put("week", it)
            }

        } catch (e: JSONException) {
            Log.e(
                "TAG",
                "error in $simpleName logClickQuestionAudioRecord ${e.localizedMessage}"
            )
        }
        // Like every event here, this sends even when building the JSON failed partway.
        TrackerManagerDelegator.teaTrackEvent(
            "click_question_audio_record",
            extraParams1,
            extraParams2,
            params
        )
    }

    /**
     * Here questionTime is an Int, while the upload and finish events take it as a String. The
     * question_time key therefore holds a number in this event and a string in those two.
     */
    fun logClickQuestionAudioPlay(
        questionId: String?,
        questionIndex: Int?,
        questionTime: Int?,
        questionType: Int?
    ) {
        // This is the only public method with no stayTime argument, so click_question_audio_play
        // never includes stay_time.
        trackClickQuestionAudioPlay(
            classId=classId,
            classStatus = courseModuleArgs?.classStatus,
            days = courseModuleArgs?.days,
            level = courseModuleArgs?.level,
            missionType = courseModuleArgs?.missionType,
            packageType = courseModuleArgs?.packageType,
            questionId=questionId,
            questionIndex=questionIndex,
            questionTime=questionTime,
            questionType=questionType,
            stepStatus = courseModuleArgs?.stepStatus,
            stepType = courseModuleArgs?.stepType,
            title = courseModuleArgs?.title,
            unit = courseModuleArgs?.unit,
            week = courseModuleArgs?.week
        )
    }

    /**
     * The widest payload in the file: the stored course fields, mission_type and four question
     * fields. Null values are still skipped one by one.
     */
    private fun trackClickQuestionAudioPlay(
        classId: String?,
        classStatus: Int?,
        days: Int?,
        level: String?,
        missionType: Int?,
        packageType: String?,
        questionId: String?,
        questionIndex: Int?,
        questionTime: Int?,
        questionType: Int?,
        stepStatus: Int?,
        stepType: String?,
        title: String?,
        unit: String?,
        week: Int?,
        params: JSONObject = JSONObject(),
        extraParams1: JSONObject = JSONObject(),
        extraParams2: JSONObject = JSONObject(),
    ) {

        try {
            classId?.let {
                params.put("class_id", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            level?.let {
                params.put("level", it)
            }
            missionType?.let {
                params.put("mission_type", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            // The question_* keys come only from the caller's arguments. None of them comes from
            // the stored CourseModuleArgs.
            questionId?.let {
                params.put("question_id", it)
            }
            questionIndex?.let {
                params.put("question_index", it)
            }
            questionTime?.let {
                params.put("question_time", it)
            }
            questionType?.let {
                params.put("question_type", it)
            }
            stepStatus?.let {
                params.put("step_status", it)
            }
            stepType?.let {
                params.put("step_type", it)
            }
            title?.let {
                params.put("title", it)
            }
            unit?.let {
                params.put("unit", it)
            }
            week?.let {
                params.put("week", it)
            }

        } catch (e: JSONException) {
            // The catch keeps a JSON failure from reaching the caller, so a logging error cannot
            // interrupt playback handling.
            Log.e(
                "TAG",
                "error in $simpleName logClickQuestionAudioPlay ${e.localizedMessage}"
            )
        }
        // Sent under click_question_audio_play with the same two empty extra objects as every
        // other event in this file.
        TrackerManagerDelegator.teaTrackEvent(
            "click_question_audio_play",
            extraParams1,
            extraParams2,
            params
        )
    }
}
