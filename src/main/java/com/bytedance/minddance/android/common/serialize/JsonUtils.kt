/*
 * Serializes any value with one shared Gson. If serialization throws, it returns the JSON text
 * null instead of passing the error on.
 */
package com.bytedance.minddance.android.common.serialize

import com.google.gson.Gson
import com.google.gson.JsonNull

object JsonUtils {
    private val gson = Gson()

    fun getGson() = gson

    fun toJson(any: Any?): String {
        return try {
            gson.toJson(any)
        }catch (e: java.lang.Exception) {
            gson.toJson(JsonNull.INSTANCE)
        }
    }
}
