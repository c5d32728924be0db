/*
 * Sends a click_push tracking event. The optional desk, scheme, task id and title are copied into
 * the params object, which is then handed with paramsCat and paramsMet to
 * TrackerManagerDelegator.teaTrackEvent.
 */
package com.dallaren.android.push

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PushEventHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private val sSimpleClassName = this::class.java.simpleName

    /**
     * The default JSONObjects are built anew on each call. A params object passed in by the caller
     * is changed in place, and null strings are left out rather than stored.
     */
    fun logClickPush(
        desk: String? = null,
        scheme: String? = null,
        taskId: String? = null,
        title: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        if (PatchProxy.proxy(
                arrayOf(desk, scheme, taskId, title, params, paramsCat, paramsMet),
                this,
                changeQuickRedirect,
                false,
                12930
            ).isSupported
        ) {
            return
        }
        try {
            desk?.let { params.put("desk", desk) }
            scheme?.let { params.put("scheme", scheme) }
            taskId?.let { params.put("task_id", taskId) }
            title?.let { params.put("title", title) }
        } catch (ex: JSONException) {
            Log.e("TAG", "error in $sSimpleClassName logClickPush ${ex.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_push", paramsCat, paramsMet, params)

    }
}
