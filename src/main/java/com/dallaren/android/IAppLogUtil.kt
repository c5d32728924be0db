/*
 * Service contract for sending one named analytics event with its JSON parameters.
 */
package com.dallaren.android

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

/** Sends an analytics event. */
interface IAppLogUtil : IService {
    fun onEvent(event: String, params: JSONObject)
}
