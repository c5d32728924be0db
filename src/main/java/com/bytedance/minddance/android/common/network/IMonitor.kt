/*
 * Declares a service contract for sending a log JSON object tagged with a type string.
 */
package com.bytedance.minddance.android.common.network

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface IMonitor : IService {
    fun monitorLogSend(type: String, logJson: JSONObject)
}
