/*
 * Contract for sending events to Slardar, Tea, or both through trackEvent, whose defaults are
 * status 0 and no JSON parts.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService

import org.json.JSONObject

interface ITrackerManager: IService {
    fun teaTrackEvent(serviceName: String, params: JSONObject)

    fun slardarTrackEvent(
        serviceName: String,
        status: Int, category: JSONObject?,
        metric: JSONObject?, extraLog: JSONObject?
    )
    /**
     * A call with only serviceName binds to this overload, since the other one requires params.
     */
    fun teaTrackEvent(serviceName: String, category: JSONObject? = null, metric: JSONObject? = null, extraLog: JSONObject? = null)

    /**
     * 按配置同时接入 Slardar 和 TEA
     */
    fun trackEvent(serviceName: String, status: Int = 0, category: JSONObject? = null,
                   metric: JSONObject? = null, extraLog: JSONObject? = null)
}
