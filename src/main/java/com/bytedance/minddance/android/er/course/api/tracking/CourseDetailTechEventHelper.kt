/*
 * Records course-detail technical events by turning optional typed arguments into keys of a JSON
 * parameter object, then passing that object and two more JSON objects to
 * TrackerManagerDelegator.trackEventWithDefaults. Each method uses its own fixed event name. Every
 * method follows the same path: it puts each non-null argument into params under a snake_case key,
 * logs and swallows any JSONException from that step, and then sends the event anyway. The object
 * keeps no state between calls apart from its own simple class name, so the methods can be called
 * in any order and need no setup.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton holder that callers use directly. Several event names come in pairs, such as a request
 * and its result, an enter and an exit, or a show and a click.
 */
object CourseDetailTechEventHelper {
    /**
     * Resolves to the simple name of this object's class and is used only in the error log
     * messages.
     */
    private val className = this::class.java.simpleName

     /**
      * Builds "dev_course_detail_request_resource_result". A null argument adds no key, so a
      * caller-supplied params keeps any value it already had under that key, while a non-null
      * argument replaces it. Kotlin evaluates the JSONObject() defaults on each call, so omitted
      * params, paramsCat and paramsMet are fresh empty objects and nothing carries over between
      * calls. A params passed in is changed in place. Example: classId = "c1" and loadResult = 1
      * give params {"class_id":"c1","load_result":1}.
      */
     fun logRequestResourceResult(classId: String? = null,
                                         currentTime: String? = null,
                                         duration: String? = null,
                                         lessonId: String? = null,
                                         loadResult: Int? = null,
                                        params: JSONObject = JSONObject(),
                                        paramsCat: JSONObject = JSONObject(),
                                        paramsMet: JSONObject = JSONObject()) {
        // The puts run in argument order; if one throws, later keys are not added, but the event
        // below still fires with the keys put so far.
        try {
            classId?.let { params.put("class_id", it) }
            currentTime?.let { params.put("current_time", it) }
            // duration and currentTime are Strings and are sent as JSON strings as given, so any
            // formatting has to happen before the call.
            duration?.let { params.put("duration", it) }
            lessonId?.let { params.put("lesson_id", it) }
            loadResult?.let { params.put("load_result", it) }
        } catch (e: JSONException) {
            // Logged under the literal tag "TAG", and the message names the method with a
            // logDevCourseDetail prefix rather than its Kotlin name, so search logs by that text.
            Log.e("TAG", "error in $className logDevCourseDetailRequestResourceResult ${e.localizedMessage}")
        }
        // Sits outside the try, so the event is sent even when building params failed; this helper
        // leaves paramsCat and paramsMet untouched and passes them straight through.
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_request_resource_result",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_request_detail_model_result", the only event here that carries
      * err_no and err_tips, alongside item and load_result.
      */
     fun logRequestDetailModelResult(currentTime: String? = null,
                                        duration: String? = null,
                                        errNo: Int? = null,
                                        errTips: String? = null,
                                        item: String? = null,
                                        loadResult: Int? = null,
                                        params: JSONObject = JSONObject(),
                                        paramsCat: JSONObject = JSONObject(),
                                        paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            // errNo is an Int, so it lands as a JSON number; sending a string code would need a
            // type change here and in the parameter list.
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            item?.let { params.put("item", it) }
            loadResult?.let { params.put("load_result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailRequestDetailModelResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_request_detail_model_result",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_load_cache". allResourceExist and hasCache are Ints rather than
      * Booleans, so whatever numbers the caller uses for yes and no are sent unchanged.
      */
     fun logLoadCache(allResourceExist: Int? = null,
                                    currentTime: String? = null,
                                    duration: String? = null,
                                    hasCache: Int? = null,
                                    params: JSONObject = JSONObject(),
                                    paramsCat: JSONObject = JSONObject(),
                                    paramsMet: JSONObject = JSONObject()) {
        try {
            allResourceExist?.let { params.put("all_resource_exist", it) }
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            hasCache?.let { params.put("has_cache", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailLoadCache ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_load_cache",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_exit" with the same two keys as logEnter, so both events carry
      * the same fields. Example: logExit(courseEnterFrom = "home") with nothing else yields params
      * {"course_enter_from":"home"} and no current_time key.
      */
     fun logExit(courseEnterFrom: String? = null,
                               currentTime: String? = null,
                               params: JSONObject = JSONObject(),
                               paramsCat: JSONObject = JSONObject(),
                               paramsMet: JSONObject = JSONObject()) {
        try {
            courseEnterFrom?.let { params.put("course_enter_from", it) }
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailExit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_exit",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_enter", the counterpart of logExit with identical keys.
      */
     fun logEnter(courseEnterFrom: String? = null,
                                currentTime: String? = null,
                                params: JSONObject = JSONObject(),
                                paramsCat: JSONObject = JSONObject(),
                                paramsMet: JSONObject = JSONObject()) {
        try {
            courseEnterFrom?.let { params.put("course_enter_from", it) }
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailEnter ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_enter",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_click_audio_permission_alert". Here result is a String, unlike
      * load_result in the request result events, which is an Int.
      */
     fun logClickAudioPermissionAlert(currentTime: String? = null,
                                         result: String? = null,
                                        params: JSONObject = JSONObject(),
                                        paramsCat: JSONObject = JSONObject(),
                                        paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
            result?.let { params.put("result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailClickAudioPermissionAlert ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_click_audio_permission_alert",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_show_audio_permission_alert" with current_time as its only
      * optional key; called with no arguments, it sends the event with an empty params.
      */
     fun logShowAudioPermissionAlert(currentTime: String? = null,
                                        params: JSONObject = JSONObject(),
                                        paramsCat: JSONObject = JSONObject(),
                                        paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailShowAudioPermissionAlert ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_show_audio_permission_alert",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_click_download_button"; it has the same shape as
      * logShowDownloadButton and differs only in event name.
      */
     fun logClickDownloadButton(currentTime: String? = null,
                                    params: JSONObject = JSONObject(),
                                    paramsCat: JSONObject = JSONObject(),
                                    paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailClickDownloadButton ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_click_download_button",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_show_download_button", the show counterpart of
      * logClickDownloadButton.
      */
     fun logShowDownloadButton(currentTime: String? = null,
                                          params: JSONObject = JSONObject(),
                                          paramsCat: JSONObject = JSONObject(),
                                          paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailShowDownloadButton ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_show_download_button",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_click_module", carrying item and result as strings next to
      * current_time.
      */
     fun logClickModule(currentTime: String? = null,
                                    item: String? = null,
                                    result: String? = null,
                                    params: JSONObject = JSONObject(),
                                    paramsCat: JSONObject = JSONObject(),
                                    paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
            item?.let { params.put("item", it) }
            result?.let { params.put("result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailClickModule ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_click_module",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_request_resource". It takes the same arguments and keys as
      * logPreloadLego, so the two differ only in event name.
      */
     fun logRequestResource(classId: String? = null,
                                        currentTime: String? = null,
                                        lessonId: String? = null,
                                        moduleCount: Int? = null,
                                        urlCount: Int? = null,
                                      params: JSONObject = JSONObject(),
                                      paramsCat: JSONObject = JSONObject(),
                                      paramsMet: JSONObject = JSONObject()) {
        try {
            classId?.let { params.put("class_id", it) }
            currentTime?.let { params.put("current_time", it) }
            lessonId?.let { params.put("lesson_id", it) }
            // Counts are Ints put as JSON numbers; a null count omits the key rather than sending
            // zero.
            moduleCount?.let { params.put("module_count", it) }
            urlCount?.let { params.put("url_count", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailRequestResource ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_request_resource",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_request_detail_model" with class, lesson and time keys but no
      * duration, which only the matching result event carries.
      */
     fun logRequestDetailModel(classId: String? = null,
                                          currentTime: String? = null,
                                          lessonId: String? = null,
                                           params: JSONObject = JSONObject(),
                                           paramsCat: JSONObject = JSONObject(),
                                           paramsMet: JSONObject = JSONObject()) {
        try {
            classId?.let { params.put("class_id", it) }
            currentTime?.let { params.put("current_time", it) }
            lessonId?.let { params.put("lesson_id", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailRequestDetailModel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_request_detail_model",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_preload_lego_result". Unlike the other two result events, it has
      * no load_result key, only duration with the ids and time.
      */
     fun logPreloadLegoResult(classId: String? = null,
                                         currentTime: String? = null,
                                         duration: String? = null,
                                         lessonId: String? = null,
                                         params: JSONObject = JSONObject(),
                                         paramsCat: JSONObject = JSONObject(),
                                         paramsMet: JSONObject = JSONObject()) {
        try {
            classId?.let { params.put("class_id", it) }
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            lessonId?.let { params.put("lesson_id", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailPreloadLegoResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_preload_lego_result",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_preload_lego" with module_count and url_count, matching the keys
      * of logRequestResource.
      */
     fun logPreloadLego(classId: String? = null,
                                   currentTime: String? = null,
                                   lessonId: String? = null,
                                   moduleCount: Int? = null,
                                   urlCount: Int? = null,
                                   params: JSONObject = JSONObject(),
                                   paramsCat: JSONObject = JSONObject(),
                                   paramsMet: JSONObject = JSONObject()) {
        try {
            classId?.let { params.put("class_id", it) }
            currentTime?.let { params.put("current_time", it) }
            lessonId?.let { params.put("lesson_id", it) }
            moduleCount?.let { params.put("module_count", it) }
            urlCount?.let { params.put("url_count", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailPreloadLego ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_preload_lego",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_disappear", the counterpart of logAppear; both carry current_time
      * only.
      */
     fun logDisappear(currentTime: String? = null,
                                params: JSONObject = JSONObject(),
                                paramsCat: JSONObject = JSONObject(),
                                paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailDisappear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_disappear",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

     /**
      * Builds "dev_course_detail_appear"; with no arguments it still sends the event, with an
      * empty params.
      */
     fun logAppear(currentTime: String? = null,
                             params: JSONObject = JSONObject(),
                             paramsCat: JSONObject = JSONObject(),
                             paramsMet: JSONObject = JSONObject()) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseDetailAppear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_detail_appear",paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }
}
