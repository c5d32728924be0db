/*
 * Reports live-class quality events to the tracker through TrackerManagerDelegator.teaTrackEvent.
 * Each method takes optional typed values and copies the non-null ones into one of three JSON
 * objects. Identifiers and error details go into params, categorical fields such as state or
 * status go into paramsCat, and counts and durations go into paramsMet. The method then sends all
 * three under a fixed event name. Callers may pass their own pre-filled objects, and the typed
 * arguments are added on top of them. The only value the methods share is the class name used in
 * error logs.
 */
package com.bytedance.minddance.android.live.api.event

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object LiveQualityInspectEventHelper {

    /**
     * Set once, when the object is first used. It only appears in the error-log text; the log tag
     * itself stays the literal "TAG".
     */
    private val className: String = LiveQualityInspectEventHelper.javaClass.simpleName

    /**
     * Sends dev_live_question. A null argument leaves its key out entirely rather than writing a
     * JSON null. For example, logDevLiveQuestion(classId = "c1", showCount = 3) yields params
     * {"class_id":"c1"} and paramsMet {"show_count":3}, with correct_count and submit_count
     * absent.
     */
    fun logDevLiveQuestion(
        classId: String? = null,
        classIndex: Int? = null,
        correctCount: Int? = null,
        lessonId: String? = null,
        showCount: Int? = null,
        submitCount: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // All puts share one try block. If one throws, the later keys are skipped, but the event
        // is still sent below with whatever was added before the failure.
        try {
            // put mutates the passed-in object, so a caller-supplied params still holds these keys
            // after the call. A key the caller already set, such as class_id, is overwritten when
            // the matching argument is non-null.
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            correctCount?.let { tmpParams -> paramsMet.put("correct_count", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            showCount?.let { tmpParams -> paramsMet.put("show_count", tmpParams) }
            submitCount?.let { tmpParams -> paramsMet.put("submit_count", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveQuestion ${e.localizedMessage}")
        }
        // The tracker receives the category object, then the metric object, then the general
        // params. This is not the order of this method's own parameters, so keep it when adding
        // events.
        TrackerManagerDelegator.teaTrackEvent("dev_live_question", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_connection_lost_count. lostConnectionCount is the only metric; the other
     * arguments are identifiers placed in params.
     */
    fun logDevLiveConnectionLostCount(
        classId: String? = null,
        classIndex: Int? = null,
        lessonId: String? = null,
        lostConnectionCount: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            lostConnectionCount?.let { tmpParams -> paramsMet.put("lost_connection_count", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveConnectionLostCount ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_connection_lost_count", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_connection_first. duration is taken as a String and stored as a string
     * metric. state is an Int that goes into paramsCat as a category, not into the metrics.
     */
    fun logDevLiveConnectionFirst(
        classId: String? = null,
        classIndex: Int? = null,
        duration: String? = null,
        lessonId: String? = null,
        state: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            duration?.let { tmpParams -> paramsMet.put("duration", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            state?.let { tmpParams -> paramsCat.put("state", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveConnectionFirst ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_connection_first", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_meme_status with send_count and show_count as metrics. show_count is the same
     * key logDevLiveQuestion uses, so the two are told apart only by event name.
     */
    fun logDevLiveMemeStatus(
        classId: String? = null,
        classIndex: Int? = null,
        lessonId: String? = null,
        sendCount: Int? = null,
        showCount: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            sendCount?.let { tmpParams -> paramsMet.put("send_count", tmpParams) }
            showCount?.let { tmpParams -> paramsMet.put("show_count", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveMemeStatus ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_meme_status", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_stay_time. liveTotalDuration and stayTime are both Ints placed in paramsMet,
     * and no ratio or consistency check between them is made here.
     */
    fun logDevLiveStayTime(
        classId: String? = null,
        classIndex: Int? = null,
        lessonId: String? = null,
        liveTotalDuration: Int? = null,
        stayTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            liveTotalDuration?.let { tmpParams -> paramsMet.put("live_total_duration", tmpParams) }
            stayTime?.let { tmpParams -> paramsMet.put("stay_time", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveStayTime ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_stay_time", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_stall_count, with stallCount as its single metric alongside the usual class
     * and lesson identifiers.
     */
    fun logDevLiveStallCount(
        classId: String? = null,
        classIndex: Int? = null,
        lessonId: String? = null,
        stallCount: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            stallCount?.let { tmpParams -> paramsMet.put("stall_count", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveStallCount ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_stall_count", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_reenter_count. previousEnterCount goes to paramsMet under
     * previous_enter_count.
     */
    fun logDevLiveReenterCount(
        classId: String? = null,
        classIndex: Int? = null,
        lessonId: String? = null,
        previousEnterCount: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            previousEnterCount?.let { tmpParams -> paramsMet.put("previous_enter_count", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveReenterCount ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_reenter_count", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_resource_download. Unlike the other methods, it takes no classIndex.
     * error_code and error_msg go into params as strings, and the Int state goes into paramsCat,
     * so a caller with no error can send only state.
     */
    fun logDevLiveResourceDownload(
        classId: String? = null,
        errorCode: String? = null,
        errorMsg: String? = null,
        lessonId: String? = null,
        state: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            errorCode?.let { tmpParams -> params.put("error_code", tmpParams) }
            errorMsg?.let { tmpParams -> params.put("error_msg", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            state?.let { tmpParams -> paramsCat.put("state", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveResourceDownload ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_resource_download", paramsCat, paramsMet, params)
    }

    /**
     * Sends dev_live_enter_status, the event with the most fields. Identifiers and error details
     * go into params, failed_api_name and status are categories, and a String duration is the only
     * metric. Every argument is optional, so a call for a successful entry can leave out the error
     * fields.
     */
    fun logDevLiveEnterStatus(
        classId: String? = null,
        classIndex: Int? = null,
        duration: String? = null,
        errorCode: String? = null,
        errorMsg: String? = null,
        failedApiName: String? = null,
        lessonId: String? = null,
        status: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { tmpParams -> params.put("class_id", tmpParams) }
            classIndex?.let { tmpParams -> params.put("class_index", tmpParams) }
            duration?.let { tmpParams -> paramsMet.put("duration", tmpParams) }
            errorCode?.let { tmpParams -> params.put("error_code", tmpParams) }
            errorMsg?.let { tmpParams -> params.put("error_msg", tmpParams) }
            failedApiName?.let { tmpParams -> paramsCat.put("failed_api_name", tmpParams) }
            lessonId?.let { tmpParams -> params.put("lesson_id", tmpParams) }
            // status is a String here, unlike the Int state used by logDevLiveConnectionFirst and
            // logDevLiveResourceDownload.
            status?.let { tmpParams -> paramsCat.put("status", tmpParams) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevLiveEnterStatus ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("dev_live_enter_status", paramsCat, paramsMet, params)
    }
}
