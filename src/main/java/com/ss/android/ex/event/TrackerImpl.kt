package com.ss.android.ex.event

import com.bytedance.minddance.android.common.monitor.EventReporter
import com.bytedance.minddance.android.common.monitor.MindMonitorUtils
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.ss.android.ex.event.api.ITracker
import org.json.JSONObject

/**
 * The app's tracker: analytics events go to the event log, monitor events (with their status in
 * the category) to the performance monitor. No event is sampled out.
 */
object TrackerImpl : ITracker {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): TrackerImpl = this

    override fun teaTrackEvent(serviceName: String, params: JSONObject) {
        EventReporter.reportEvent(serviceName, params)
    }

    override fun slardarTrackEvent(
        serviceName: String, status: Int, category: JSONObject?,
        metric: JSONObject?, extraLog: JSONObject?
    ) {
        val withStatus = (category ?: JSONObject()).put("status", status)
        MindMonitorUtils.reportMonitorEvent(serviceName, withStatus, metric, extraLog)
    }

    override fun isSample(event: String): Boolean = true
}
