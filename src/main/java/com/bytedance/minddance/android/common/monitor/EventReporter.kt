/*
 * Forwards an event name and optional JSON extras to a single external reporting call.
 */
package com.bytedance.minddance.android.common.monitor

import org.json.JSONObject

object EventReporter {

    fun reportEvent(event: String, extra: JSONObject? = null) {
        com.ss.android.common.b.a.a(event, extra)
    }
}
