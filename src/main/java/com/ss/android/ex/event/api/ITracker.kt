/*
 * Contract for sending events to Tea as one JSON object or to Slardar with a status, plus a
 * per-event sampling check.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService

import org.json.JSONObject

interface ITracker: IService {
    fun teaTrackEvent(serviceName: String, params: JSONObject)
    fun slardarTrackEvent(serviceName: String, status : Int, category : JSONObject?,
                          metric : JSONObject?, extraLog : JSONObject?)
    fun isSample(event: String):Boolean
}
