/*
 * Forwards onEvent to an IAppLogUtil fetched from a.a at object initialization; a null result
 * throws there.
 */
package com.dallaren.android

import com.bytedance.news.common.service.manager.a.a
import org.json.JSONObject

object AppLogUtilDelegator : IAppLogUtil {

    private val delegate: IAppLogUtil = a.a(IAppLogUtil::class)!!

    override fun onEvent(event: String, params: JSONObject) {
        delegate.onEvent(event, params)
    }
}
