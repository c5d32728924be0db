/*
 * Reports six analytics events through TrackerManagerDelegator.teaTrackEvent, one method per event
 * name. Each method copies its non-null string arguments into the params JSON object under fixed
 * snake_case keys, then sends the event with paramsCat, paramsMet and params in that order. A
 * JSONException thrown while filling params is logged and swallowed, and the event is still sent.
 * The only shared state is className, used in log messages. A params object passed in by the
 * caller is filled in place, while omitted JSON arguments get a fresh empty object on every call.
 */
package com.bytedance.minddance.android.er.course.tracking.event.helper

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object it has a single instance, whose initialisation finishes before any of these
 * methods can be called from outside.
 */
object ZeroCourseEventHelper {

   /**
    * Every argument is optional, so a call such as logEnterLandingpageDetail(source = "home")
    * sends params {"source":"home"} with empty paramsCat and paramsMet.
    */
   fun logEnterLandingpageDetail(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            // Null arguments are skipped rather than written as JSON null, so absent fields never
            // appear as keys. A non-null value replaces any entry with the same key that the
            // caller already placed in params.
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            // The exception is not rethrown, so execution falls through to the tracking call with
            // params holding only the keys put before the failure.
            Log.e("TAG", "error in ${className} logEnterLandingpageDetail ${e.localizedMessage}")
        }
        // This runs outside the try block, so the event is sent whether or not filling params
        // failed.
        TrackerManagerDelegator.teaTrackEvent("enter_landingpage_detail", paramsCat, paramsMet, params)
    }

   /**
    * Takes the same arguments and keys as logEnterLandingpageDetail and differs only in the event
    * name it sends.
    */
   fun logAppTrialGoodsAccredit(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            Log.e("TAG", "error in ${className} logAppTrialGoodsAccredit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("app_trial_goods_accredit", paramsCat, paramsMet, params)
    }

   /**
    * Adds an optional status argument, stored under the "status" key, to the fields the two
    * methods above accept.
    */
   fun logEnterPayResult(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, status:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            // Like the other fields, status is written only when it is non-null, so a call without
            // it sends no "status" key at all.
            status?.let{params.put("status", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            Log.e("TAG", "error in ${className} logEnterPayResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_pay_result", paramsCat, paramsMet, params)
    }

   /**
    * Uses the same argument list and key mapping as logEnterPayResult, sending "popup_show"
    * instead.
    */
   fun logPopupShow(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, status:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            status?.let{params.put("status", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            Log.e("TAG", "error in ${className} logPopupShow ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_show", paramsCat, paramsMet, params)
    }

   /**
    * Identical to logPopupShow except for the event name "popup_click".
    */
   fun logPopupClick(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, status:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            status?.let{params.put("status", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            Log.e("TAG", "error in ${className} logPopupClick ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("popup_click", paramsCat, paramsMet, params)
    }

   /**
    * Identical to logPopupShow except for the event name "ve_show".
    */
   fun logVeShow(activeType:String? = null, coursePackageType:String? = null, loginType:String? = null, pveCur:String? = null, pvePre:String? = null, source:String? = null, status:String? = null, userType:String? = null, params:JSONObject = JSONObject()
        , paramsCat:JSONObject = JSONObject(), paramsMet:JSONObject = JSONObject()
) {
        try {
            activeType?.let{params.put("active_type", it)}
            coursePackageType?.let{params.put("course_package_type", it)}
            loginType?.let{params.put("login_type", it)}
            pveCur?.let{params.put("pve_cur", it)}
            pvePre?.let{params.put("pve_pre", it)}
            source?.let{params.put("source", it)}
            status?.let{params.put("status", it)}
            userType?.let{params.put("user_type", it)}
        }catch (e:JSONException) {
            Log.e("TAG", "error in ${className} logVeShow ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("ve_show", paramsCat, paramsMet, params)
    }

    /**
     * Holds "ZeroCourseEventHelper", the simple name of this object's class. It is set during
     * object initialisation, so it already has its value by the time any method's error message
     * reads it.
     */
    private val className = this.javaClass.simpleName;
}
