/*
 * Forwards both ISlardarMonitor calls unchanged to a delegate fetched from a.a at object
 * initialization; a null result throws there.
 */
package com.dallaren.android

import com.bytedance.news.common.service.manager.a.a
import com.dallaren.android.slardar.ISlardarMonitor
import org.json.JSONObject

object SlardarMonitorDelegator : ISlardarMonitor {

    private val delegate: ISlardarMonitor = a.a(
        ISlardarMonitor::class
    )!!

    override fun monitorStatusAndEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        delegate.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
    }

    /**
     * ThrowableUtilImpl calls this with hour 2, scene custom_exception and the ALogModel limit.
     */
    override fun uploadRecentAlog(hour: Int, scene: String, uploadLimitHour: Int) {
        delegate.uploadRecentAlog(hour, scene, uploadLimitHour)
    }
}
