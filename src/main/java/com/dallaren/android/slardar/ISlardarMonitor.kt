/*
 * A service contract for reporting a status event with optional JSON data and for requesting an
 * upload of recent ALog files.
 */
package com.dallaren.android.slardar

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface ISlardarMonitor : IService {

    fun monitorStatusAndEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    )

    fun uploadRecentAlog(hour: Int, scene: String, uploadLimitHour: Int)

}
