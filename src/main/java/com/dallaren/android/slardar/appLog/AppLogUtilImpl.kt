/*
 * Exposes a singleton IAppLogUtil that a service factory can obtain through getInst, and hands
 * each event name with its JSON parameters straight to an external call.
 */
package com.dallaren.android.slardar.appLog

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.IAppLogUtil
import org.json.JSONObject

object AppLogUtilImpl :IAppLogUtil{
    @JvmStatic
    @ServiceImplFactory
    fun getInst() : AppLogUtilImpl = AppLogUtilImpl

    override fun onEvent(event : String, params: JSONObject){
        com.ss.android.common.b.a.a(event, params)
    }


}
