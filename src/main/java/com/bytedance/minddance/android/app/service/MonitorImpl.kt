/*
 * Forwards each monitor log event to MonitorInitializer.reportEvent with the type and JSON passed
 * on unchanged. getInst hands out this singleton for service lookup.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.minddance.android.common.network.IMonitor
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.MonitorInitializer
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import org.json.JSONObject

object MonitorImpl : IMonitor {

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): MonitorImpl = this

    override fun monitorLogSend(type: String, logJson: JSONObject) {
        MonitorInitializer.reportEvent(type,logJson)
    }
}
