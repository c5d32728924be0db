/*
 * Keeps one shared Gson instance for parsing by Class or by reflective Type, and for serializing.
 * Parse exceptions are logged under the GsonUtils tag and returned as null instead of being
 * thrown.
 */
package com.bytedance.minddance.android.common.serialize

import com.google.gson.Gson
import com.dallaren.android.log.LogDelegator
import java.lang.reflect.Type

object GsonUtils2 {
    private val gson = Gson()

    fun getGson() = gson

    fun <T> fromJsonClass(json: String?, c: Class<T>?): T? = try {
        gson.fromJson(json, c)
    } catch (e: Exception) {
        LogDelegator.e("GsonUtils", e.toString())
        null
    }

    fun <T> fromJsonType(json: String?, type: Type?):T? = try {
        gson.fromJson(json, type)
    } catch (e: Exception) {
        LogDelegator.e("GsonUtils", e.toString())
        null
    }

    fun toJson(any: Any?): String = gson.toJson(any)
}
