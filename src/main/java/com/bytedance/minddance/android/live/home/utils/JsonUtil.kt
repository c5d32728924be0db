/*
 * Converts objects to and from JSON with one shared default Gson instance.
 */
package com.bytedance.minddance.android.live.home.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtil {

    private val DEFAULT_GSON = Gson()

    fun toJson(obj: Any): String {
        return DEFAULT_GSON.toJson(obj)
    }

    /**
     * Null input and any parse exception both return null, and the exception is only printed, so
     * callers must treat null as failure.
     */
    fun <T> fromJson(s: String?, classOfT: Class<T>): T? {
        if (s != null) {
            return try {
                DEFAULT_GSON.fromJson<T>(s, classOfT as Type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

}
