/*
 * Singleton that forwards every ITracker call unchanged to the instance a.a returns for
 * ITracker::class.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.a.a

import org.json.JSONObject

/*
* 全局埋点代理，转发给已注册的 ITracker 服务
* */
object TrackerDelegate : ITracker {

    /**
     * Resolved once when the object is first used; a null result makes !! throw there, so no call
     * can reach a missing delegate.
     */
    private val delegate = a.a(ITracker::class)!!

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

    override fun isSample(event: String) = delegate.isSample(event)
}
