/*
 * Builds analytics payloads for the device-check screens and passes them to
 * TrackerManagerDelegator. mapEventName turns a check type or step number into an event name,
 * while logClickButton and logEnterPage copy their non-null arguments into params under fixed keys
 * and send it as click_button or enter_page, with paramsCat and paramsMet passed through
 * unchanged.
 */
package com.bytedance.minddance.android.devicecheck.event

import android.util.Log
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DeviceCheckEventHelper {
    private val className = javaClass.simpleName

    /**
     * Check types win over step numbers: mapEventName("get_camera_permission", 2) gives
     * "get_camera_right". String?.equals is null-safe, so a null check type falls through to the
     * step tests; an unknown type with a step outside 0 to 3 gives null.
     */
    fun mapEventName(pChcekType: String? = null, stepType: Int? = null): String? = when {
        pChcekType.equals("get_camera_permission") -> "get_camera_right"
        pChcekType.equals("detect_error_report") -> "device_detection-test_report"
        stepType != null && stepType == 0 -> "device_detection-take_teaching_aids"
        stepType != null && stepType == 1 -> "device_detection-base_installation"
        stepType != null && stepType == 2 -> "device_detection-prism_installation"
        stepType != null && stepType == 3 -> "device_detection-table_mat"
        else -> null
    }

    /**
     * A params object passed in is filled in place and any existing value under the same key is
     * replaced; the defaults make a fresh object on each call.
     */
    fun logClickButton(buttonName: String? = null, lightTestResult: String? = null,
                       pageName: String? = null, fromPage: String? = null,
                       reportStatus: String? = null,
                       tableTestResult: String? = null, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(),
                       paramsMet: JSONObject = JSONObject()) {
        try {
            buttonName?.let {
                params.put("button_name", it)
            }
            lightTestResult?.let {
                params.put("light_test_result", it)
            }
            pageName?.let {
                params.put("page_name", it)
            }
            tableTestResult?.let {
                params.put("table_test_result", it)
            }
            fromPage?.let {
                params.put("from_page", it)
            }
            reportStatus?.let {
                params.put("report_status", it)
            }
            LogDelegator.d(className, "logClickButton pageName $pageName tableTestResult $tableTestResult" +
                    " buttonName $buttonName lightTestResult $lightTestResult")
        } catch (jsonException: JSONException) {
            Log.e("TAG", "error in $className logClickButton ${jsonException.localizedMessage}")
        }
        // Sits outside the try, so the event is still sent with whatever keys were added before a
        // JSONException.
        TrackerManagerDelegator.teaTrackEvent("click_button", paramsCat, paramsMet, params)
    }

    fun logEnterPage(
        pageName: String? = null,
        fromPage: String? = null,
        debugType: String? = null,
        result: String? = null,
        reportStatus: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()) {
        try {
            pageName?.let {
                params.put("page_name", it)
                LogDelegator.d(className, "logEnterPage pageName $pageName")
            }
            fromPage?.let {
                params.put("from_page", it)
            }
            debugType?.let {
                params.put("debug_type", it)
            }
            result?.let {
                params.put("result", it)
            }
            reportStatus?.let {
                params.put("report_status", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterPage ${e.localizedMessage}")
        }
        Log.e("TAG", "logEnterPage $params")
        // Also sent after a partial failure; unlike logClickButton, the whole params object is
        // written to the error log just before.
        TrackerManagerDelegator.teaTrackEvent("enter_page", paramsCat, paramsMet, params)

    }
}
