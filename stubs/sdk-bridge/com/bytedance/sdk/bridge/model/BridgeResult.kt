// Stand-in for the JS bridge SDK: the answer a bridge method gives the page (code 1 success, 0 failure, message, data).
package com.bytedance.sdk.bridge.model

import org.json.JSONObject

class BridgeResult(val code: Int, val message: String?, val data: JSONObject?) {

    fun toJson(): JSONObject = JSONObject().apply {
        put("code", code)
        if (message != null) put("msg", message)
        put("data", data ?: JSONObject())
    }

    override fun toString(): String = toJson().toString()

    companion object a {
        const val SUCCESS = 1
        const val FAIL = 0

        fun a(): BridgeResult = BridgeResult(SUCCESS, null, null)

        fun a(data: JSONObject?): BridgeResult = BridgeResult(SUCCESS, null, data)

        fun a(message: String?): BridgeResult = BridgeResult(FAIL, message, null)

        fun a(message: String?, data: JSONObject?): BridgeResult = BridgeResult(FAIL, message, data)

        /** The page may not call this method. */
        fun b(): BridgeResult = BridgeResult(FAIL, "no privilege", null)

        fun createSuccessResult(data: JSONObject? = null, message: String? = null) = BridgeResult(SUCCESS, message, data)

        fun createErrorResult(message: String? = null, data: JSONObject? = null) = BridgeResult(FAIL, message, data)
    }

    object BridgeResultFactory {
        fun create(data: JSONObject? = null, error: JSONObject? = null): BridgeResult =
            if (error != null) BridgeResult(FAIL, null, error) else BridgeResult(SUCCESS, null, data)
    }
}
