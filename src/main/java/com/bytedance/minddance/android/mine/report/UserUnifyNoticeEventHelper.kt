/*
 * Adds an optional event type to a params object and sends everything as the
 * "account_consolidation" event.
 */
package com.bytedance.minddance.android.mine.report

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object UserUnifyNoticeEventHelper {
    /**
     * Holds the runtime class's simple name, which is used only in the error log below.
     */
    private val className: String = UserUnifyNoticeEventHelper.javaClass.simpleName

    fun logAccountConsolidation(
        eventType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            // This writes into the caller's params object when one is passed in. If put throws,
            // the error is logged and the event is still sent.
            if (eventType != null) params.put("event_type", eventType)
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logAccountConsolidation ${e.localizedMessage}")
        }
        // The objects are passed in the order paramsCat, paramsMet, params. Each defaults to a new
        // empty object on every call.
        TrackerManagerDelegator.teaTrackEvent(
            "account_consolidation",
            paramsCat,
            paramsMet,
            params
        )
    }
}
