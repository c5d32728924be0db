/*
 * Each of the four methods adds optional fields to params, then passes a fixed event name with
 * paramsCat, paramsMet and params to TrackerManagerDelegator.teaTrackEvent. Nothing is kept
 * between calls, so the methods are independent and can run in any order.
 */
package com.bytedance.minddance.android.login

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * Tracking events for the one-key login page.
 */
object OneKeyLoginEventHelper {
    /**
     * Evaluates to the object's own class name, OneKeyLoginEventHelper, and is used only in the
     * error log messages below.
     */
    private val className = javaClass.simpleName

    /**
     * Default JSONObjects are created anew on each call. A params supplied by the caller is
     * changed in place, so reusing it keeps keys from earlier calls. Example: pageName "home" with
     * results null turns an empty params into {"page_name":"home"} with no results key.
     */
    fun logClickLoginPage(
            pageName: String? = null,
            results: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {

        // A null pageName or results adds nothing and leaves any existing key of that name in
        // params as it was.
        try {
            pageName?.let {
                params.put("page_name", pageName)
            }

            results?.let {
                params.put("results", results)
            }
        } catch (e: JSONException) {
            // A failed put is only logged under the tag "TAG". Execution continues, and the event
            // is still sent with whatever params already holds.
            Log.e("TAG", "error in $className logClickLoginPageLogin ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("click_login_page_login", paramsCat, paramsMet, params)
    }

    /**
     * Follows the same steps as logClickLoginPage but has no results field.
     */
    fun logClickLoginChangePhone(
            pageName: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            pageName?.let {
                params.put("page_name", pageName)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickLoginChangePhone ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("click_login_change_phone", paramsCat, paramsMet, params)
    }

    fun logExitLoginPage(
            pageName: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            pageName?.let {
                params.put("page_name", pageName)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logExitLoginPage ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("exit_login_page", paramsCat, paramsMet, params)
    }

    /**
     * Follows the same steps with the event name enter_login_page. Only page_name is ever added.
     */
    fun logEnterLoginPage(
            pageName: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            pageName?.let {
                params.put("page_name", pageName)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterLoginPage ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("enter_login_page", paramsCat, paramsMet, params)
    }
}
