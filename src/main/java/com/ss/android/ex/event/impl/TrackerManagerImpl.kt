/*
 * Dispatches events by config: trackEvent drops unsampled events, then sends to Slardar and/or Tea
 * per the platform flags, with the Tea path flattening the three JSON parts into one object.
 */
package com.ss.android.ex.event.impl

import com.bytedance.apm.b_2
import com.bytedance.news.common.service.manager.a.a
import com.dallaren.android.log.ILog
import com.ss.android.ex.event.api.ITrackerManager

import org.json.JSONObject

/*
* 埋点管理实现，按配置分发到 Slardar 和 Tea
*
* */
class TrackerManagerImpl : ITrackerManager {
    override fun trackEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        // The config is fetched on every call, so a factory that returns a different config takes
        // effect on the next event.
        val config = TrackerConfigFactory.getTrackerConfig()
        val isSample = config.isEventSampled(serviceName)
        a.a(ILog::class)?.d(
            TAG_TRACKER,
            "serviceName $serviceName isSample $isSample status $status extraLog $extraLog metric $metric category $category"
        )
        // Unsampled events are still logged above but reach neither sink.
        if (!isSample) return
        if (config.isSlardarEnabled()) {
            slardarTrackEvent(serviceName, status, category, metric, extraLog)
        }

        if (config.isTeaEnabled()) {
            // With TrackerConfigImpl and a sampled event "pay", Slardar gets "pay" and Tea gets
            // "rd_pay".
            teaTrackEvent(config.getPrefix()+serviceName, category, metric, extraLog)
        }
    }

    override fun slardarTrackEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        b_2.a(serviceName, status, category, metric, extraLog)
    }

    override fun teaTrackEvent(serviceName: String, params: JSONObject) {
        com.ss.android.common.b.a.a(serviceName, params)
    }

    override fun teaTrackEvent(
        serviceName: String,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        // Parts are merged in this order, so on a duplicate key category overwrites metric, which
        // overwrites extraLog; null parts are skipped, so all-null parts give an empty object.
        val jsonObject = JSONObject()
        addJson(jsonObject, extraLog)
        addJson(jsonObject, metric)
        addJson(jsonObject, category)

        teaTrackEvent(serviceName, jsonObject)
    }

    private fun addJson(dstObject: JSONObject, srcJson: JSONObject?) {
        srcJson?.apply {
            for (key in this.keys()) {
                dstObject.put(key, this[key])
            }
        }
    }

    companion object {
        const val TAG_TRACKER = "tracker"
    }
}
