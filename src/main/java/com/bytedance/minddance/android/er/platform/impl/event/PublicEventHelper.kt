/*
 * Sends two tracking events, enter_tab and load_tab, through
 * TrackerManagerDelegator.teaTrackEvent. Each method first lets a Robust patch take over. It then
 * writes its non-null arguments into the caller's params object and passes the three JSON objects
 * on in the order paramsCat, paramsMet, params. A JSONException while filling params is only
 * logged, so the event is still sent.
 */
package com.bytedance.minddance.android.er.platform.impl.event

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object PublicEventHelper {
    /**
     * Used only in log text.
     */
    private val className: String = PublicEventHelper.javaClass.simpleName
    fun logEnterTab(
        tabName: String?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {
        if (PatchProxy.proxy(
                arrayOf(tabName, params, paramsCat, paramsMet),
                this,
                changeQuickRedirect,
                false,
                5163
            ).isSupported
        ) {
            return
        }
        // A null tabName leaves params without tab_name, and the event is still sent.
        tabName?.run {
            try {
                // Changes the caller's JSONObject, so the key stays in params after this call
                // returns.
                params.put("tab_name", tabName)
            } catch (e: JSONException) {
                Log.e(
                    "TAG", "error in $className logEnterTab ${e.localizedMessage}"
                )
            }
        }

        TrackerManagerDelegator.teaTrackEvent("enter_tab", paramsCat, paramsMet, params)
    }

    fun logLoadTab(
        hasCache: Int?,
        loadResult: Int?,
        loadTime: Long?,
        loadType: String?,
        tabName: String?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {
        if (PatchProxy.proxy(
                arrayOf(hasCache, loadResult, loadTime, loadType, tabName, params, paramsCat, paramsMet),
                this,
                changeQuickRedirect,
                false,
                5165
            ).isSupported
        ) {
            return
        }
        // All five puts share one try, so a JSONException from one put skips every put after it.
        // For example, a failure on load_result means load_time, load_type and tab_name are not
        // added.
        try {
            // Each value is added only when non-null. A null argument just leaves that key out.
            hasCache?.run { params.put("has_cache", hasCache) }
            loadResult?.run { params.put("load_result", loadResult) }
            loadTime?.run { params.put("load_time", loadTime) }
            loadType?.run { params.put("load_type", loadType) }
            tabName?.run { params.put("tab_name", tabName) }
        } catch (e: JSONException) {
            Log.e(
                "TAG", "error in $className logLoadTab ${e.localizedMessage}"
            )
        }
        TrackerManagerDelegator.teaTrackEvent("load_tab", paramsCat, paramsMet, params)
    }
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
