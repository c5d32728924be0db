/*
 * Sends analytics events for the settings, feedback, express and about-us screens through
 * TrackerManagerDelegator.teaTrackEvent, one method per event name. Most methods send a fixed
 * empty JSONObject, and one sends a single has_red flag. The click_in_* methods copy optional
 * non-null values into params, then send params together with paramsCat and paramsMet. Only
 * logClickSettingWeeklyReport also writes a debug log.
 */
package com.bytedance.minddance.android.mine.report

import android.util.Log
import com.bytedance.minddance.android.common.log.MLogger
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object MineEventHelper {

    /**
     * Tag used in the debug log and error messages; it resolves to the object's simple class name.
     */
    private val className = javaClass.simpleName

    /** click_setting_weekly_report */
    fun logClickSettingWeeklyReport() {
        MLogger.logDebug(className, "logClickSettingWeeklyReport")
        TrackerManagerDelegator.teaTrackEvent(
            "click_setting_weekly_report",
            JSONObject()
        )
    }

    /** click_setting_my_coupon */
    fun logClickSettingMyCoupon() {
        TrackerManagerDelegator.teaTrackEvent(
            "click_setting_my_coupon",
            JSONObject()
        )
    }

    /** click_setting_problem_feedback */
    fun logClickSettingProblemFeedback() {
        TrackerManagerDelegator.teaTrackEvent(
            "click_setting_problem_feedback",
            JSONObject()
        )
    }

    /** enter_my_express */
    fun logEnterMyExpress() {
        TrackerManagerDelegator.teaTrackEvent(
            "enter_my_express",
            JSONObject()
        )
    }

    /** click_setting_teacher_comment */
    /**
     * has_red 是否有小红点 ，1-有 0-无
     * */
    fun logClickSettingTeacherComment(hasRedDot: Boolean) {
        // has_red is sent as the string "1" or "0", not as a number or boolean.
        TrackerManagerDelegator.teaTrackEvent(
            "click_setting_teacher_comment",
            JSONObject().put("has_red", if (hasRedDot) "1" else "0")
        )
    }

    /** click_in_my_express */
    fun logClickInMyExpress(
        button_name: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Kotlin builds default JSONObjects anew on each call. A params object passed in by the
        // caller is modified in place, so it still holds button_name after the call.
        try {
            if (button_name != null) {
                params.put("button_name", button_name)
            }
        } catch (e: JSONException) {
            // A JSON failure is only logged, and the event is still sent with whatever params
            // already holds.
            Log.e("TAG", "error in $className logClickInMyExpress ${e.localizedMessage}")
        }
        // The arguments go in the order paramsCat, paramsMet, params, which differs from this
        // method's own parameter order.
        TrackerManagerDelegator.teaTrackEvent(
            "click_in_my_express",
            paramsCat, paramsMet, params
        )
    }

    /** enter_problem_feedback */
    fun logEnterProblemFeedback() {

        TrackerManagerDelegator.teaTrackEvent(
            "enter_problem_feedback",
            JSONObject()
        )
    }

    /** click_in_problem_feedback */
    fun logClickInProblemFeedback(
        advice: String? = null,
        button_name: String? = null,
        contact_information_write: String? = null,
        picture_write: String? = null,
        scene_write: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Each value is added only when it is non-null. advice goes under the key advice_write,
        // and the others go under their own parameter names. For example, advice = "x" and
        // button_name = "submit" send params {advice_write: "x", button_name: "submit"}.
        try {
            if (advice != null) {
                params.put("advice_write", advice)
            }
            if (button_name != null) {
                params.put("button_name", button_name)
            }
            if (contact_information_write != null) {
                params.put("contact_information_write", contact_information_write)
            }
            if (picture_write != null) {
                params.put("picture_write", picture_write)
            }
            if (scene_write != null) {
                params.put("scene_write", scene_write)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickInProblemFeedback ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_in_problem_feedback",
            paramsCat, paramsMet, params
        )
    }

    /** enter_about_us */

    fun logEnterAboutUs() {

        TrackerManagerDelegator.teaTrackEvent(
            "enter_about_us",
            JSONObject()
        )
    }

    /** click_in_about_us */
    fun logClickInAboutUs(
        button_name: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (button_name != null) {
                params.put("button_name", button_name)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickInAboutUs ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_in_about_us",
            paramsCat, paramsMet, params
        )
    }

    /** click_in_my_setting */
    fun logClickInMySetting(
        button_name: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (button_name != null) {
                params.put("button_name", button_name)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickInAboutUs ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_in_my_setting",
            paramsCat, paramsMet, params
        )
    }


    /** enter_my_setting */
    fun logEnterMySetting() {
        // Uses the overload that takes only an event name, while the other methods pass an
        // explicit JSONObject.
        TrackerManagerDelegator.teaTrackEvent("enter_my_setting")
    }

}
