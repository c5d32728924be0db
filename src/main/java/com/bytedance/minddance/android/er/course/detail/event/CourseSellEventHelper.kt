/*
 * Sends analytics events for message displays and message clicks in the course sales flow through
 * TrackerManagerDelegator.teaTrackEvent. Each of the two methods copies its non-null string
 * arguments into the params JSON object, under keys matching the argument names. It then sends the
 * event, passing paramsCat and paramsMet through unchanged. Keys are written into params in place,
 * so an object the caller passes in keeps the added keys afterwards. Default objects are created
 * fresh on each call.
 */
package com.bytedance.minddance.android.er.course.detail.event

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * 课程售卖相关埋点
 */
object CourseSellEventHelper {

    /**
     * Simple class name, used only to label error log lines.
     */
    private val className = this.javaClass.simpleName

    /**
     * 消息展示埋点
     */
    fun logMessageShow(
        active_type: String? = null,
        course_package_type: String? = null,
        login_type: String? = null,
        pve_cur: String? = null,
        pve_pre: String? = null,
        user_type: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            // Null arguments are skipped rather than written. For example, passing only login_type
            // = "phone" adds just that key to whatever params already held. An existing key with
            // the same name is overwritten.
            active_type?.let {
                params.put("active_type", it)
            }
            course_package_type?.let {
                params.put("course_package_type", it)
            }
            login_type?.let {
                params.put("login_type", it)
            }
            pve_cur?.let {
                params.put("pve_cur", it)
            }
            pve_pre?.let {
                params.put("pve_pre", it)
            }
            user_type?.let {
                params.put("user_type", it)
            }
            url?.let {
                params.put("url", url)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logMessageShow " + e.localizedMessage)
        }
        // This runs after the catch, so the event is still sent if a put failed, carrying only the
        // keys added before the failure.
        TrackerManagerDelegator.teaTrackEvent("message_show", paramsCat, paramsMet, params)
    }

    /**
     * 消息点击埋点
     */
    fun logMessageClick(
        active_type: String? = null,
        course_package_type: String? = null,
        login_type: String? = null,
        pve_cur: String? = null,
        pve_pre: String? = null,
        url: String? = null,
        user_type: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            active_type?.let {
                params.put("active_type", it)
            }
            course_package_type?.let {
                params.put("course_package_type", it)
            }
            login_type?.let {
                params.put("login_type", it)
            }
            pve_cur?.let {
                params.put("pve_cur", it)
            }
            pve_pre?.let {
                params.put("pve_pre", it)
            }
            url?.let {
                params.put("url", url)
            }
            user_type?.let {
                params.put("user_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logMessageClick " + e.localizedMessage)
        }
        // Sent as message_click with the same key set as the show event, so one set of arguments
        // can feed both calls.
        TrackerManagerDelegator.teaTrackEvent("message_click", paramsCat, paramsMet, params)
    }

}
