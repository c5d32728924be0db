/*
 * Shares one Gson instance and wraps serialization so that failures return a fallback instead of
 * throwing. toJson returns serialized JSON null, and toJsonObject returns an empty JSONObject.
 */
package com.dallaren.android.json

import com.google.gson.Gson
import com.google.gson.JsonNull
import org.json.JSONObject

object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getGson() = gson

    @JvmStatic
    fun toJson(o: Any?): String {
        return try {
            gson.toJson(o)
        } catch (e: Exception) {
            gson.toJson(JsonNull.INSTANCE)
        }
    }

    @JvmStatic
    fun toJsonObject(o: Any): JSONObject {
        return try {
            // A non-object result makes this throw, e.g. a String serializes to a quoted value,
            // which gives an empty JSONObject.
            JSONObject(gson.toJson(o))
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
