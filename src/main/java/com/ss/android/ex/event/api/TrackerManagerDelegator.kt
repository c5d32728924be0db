/*
 * Singleton that forwards each ITrackerManager call unchanged to the instance a.a returns for
 * ITrackerManager::class, resolved once when the object is first used. It adds
 * trackEventWithDefaults, which routes back through trackEvent with status 0.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.a.a

import org.json.JSONObject

object TrackerManagerDelegator: ITrackerManager {
    /**
     * A null result makes !! throw during initialization, so a missing manager fails loudly
     * instead of dropping events.
     */
    private val delegate = a.a(ITrackerManager::class)!!
    override fun teaTrackEvent(serviceName: String, params: JSONObject) {
        delegate.teaTrackEvent(serviceName, params)
    }

    override fun slardarTrackEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        delegate.slardarTrackEvent(serviceName, status, category, metric, extraLog)
    }

    /**
     * Overrides keep the interface defaults, so teaTrackEvent("x") called here sends null
     * category, metric and extraLog.
     */
    override fun teaTrackEvent(
        serviceName: String,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        delegate.teaTrackEvent(serviceName, category, metric, extraLog)
    }

    override fun trackEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        delegate.trackEvent(serviceName, status, category, metric, extraLog)
    }

    /** trackEvent with status 0: the category, metric and extra parts under their callers' names. */
    fun trackEventWithDefaults(
        serviceName: String,
        paramsCat: JSONObject? = null,
        paramsMet: JSONObject? = null,
        params: JSONObject? = null
    ) {
        trackEvent(serviceName, 0, paramsCat, paramsMet, params)
    }
}
