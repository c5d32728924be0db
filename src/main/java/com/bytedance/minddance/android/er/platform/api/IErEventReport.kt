/*
 * Declares an analytics service that logs tab enter and tab load events, sends generic named
 * events and closes the parent lock.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface IErEventReport : IService {
    /**
     * This is an extension on a nullable Boolean, so implementations must also produce a tag for
     * null.
     */
    fun Boolean?.resultTagOfLog(): String

    fun logEnterTab(tabName: String? = null, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject())

    /**
     * Every load metric defaults to null, and each JSON map defaults to a fresh empty object on
     * every call.
     */
    fun logLoadTab(hasCache: Int? = null, loadResult: Int? = null, loadTime: Long? = null, loadType: String? = null, tabName: String? = null, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject())

    fun onEvent(event: String, param: JSONObject?)

    fun closeParentLock()
}
