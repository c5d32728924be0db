/*
 * Sends the click_course_tab_questionnaire tracking event, adding an optional level to its params.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object CourseSurveyEventHelper {

    private val className: String = this::class.java.simpleName

    /**
     * A params object passed in by the caller gains the level entry in place; each default is a
     * new object per call.
     */
    fun logClickCourseTabQuestionnaire(
        level: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // A JSONException from put is only logged, and the event is still sent without level.
        try {
            // A null level leaves params untouched.
            level?.let {
                params.put("level", it)
            }
        } catch (e: JSONException) {
            Log.e(
                "TAG",
                "error in $className logClickCourseTabQuestionnaire ${e.localizedMessage}"
            )
        }
        return TrackerManagerDelegator.teaTrackEvent(
            "click_course_tab_questionnaire",
            paramsCat,
            paramsMet,
            params
        )
    }
}
