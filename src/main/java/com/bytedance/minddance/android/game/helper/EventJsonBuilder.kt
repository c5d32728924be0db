/*
 * Puts the event name under "eventName" and the payload under "data" in a new JSON object.
 */
package com.bytedance.minddance.android.game.helper

import org.json.JSONObject

object EventJsonBuilder {
    fun buildEvent(eventName: String, param: JSONObject): JSONObject {
        val event = JSONObject()
        event.put("eventName", eventName)
        event.put("data", param)
        return event
    }
}
