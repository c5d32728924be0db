/*
 * Callback for an event and a JSON payload, both nullable.
 */
package com.dallaren.android.ws.dispatch

import com.bytedance.common.wschannel.event.a
import org.json.JSONObject

interface WsEventCallback {
    fun onEvent(event: a?, data: JSONObject?)
}
