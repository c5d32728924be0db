/*
 * Sends the named device-check event to ErEventReportDelegate with an empty JSON object, so no
 * extra parameters go with it.
 */
package com.bytedance.minddance.android.er.device.check.api

import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import org.json.JSONObject

object DeviceCheckEventReporter {
    fun reportEvent(eventName: String) {
        ErEventReportDelegate.onEvent(eventName, JSONObject())
    }
}
