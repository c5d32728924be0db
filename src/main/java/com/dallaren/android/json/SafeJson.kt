/*
 * Adds another catch layer over GsonHelper. GsonHelper.toJson already catches its own failures, so
 * toJsonString mostly passes its result through.
 */
package com.dallaren.android.json

import com.google.gson.JsonNull
import org.json.JSONObject

object SafeJson {

    // 通过Gson序列化后转为JSONObject，失败时返回空对象
    @JvmStatic
    fun toJsonObject(o: Any): JSONObject {
        return try {
            // A non-object result, such as a serialized list, makes JSONObject throw, and an empty
            // object is returned.
            JSONObject(GsonHelper.toJson(o))
        } catch (e: Exception) {
            JSONObject()
        }
    }

    // 通过Gson序列化为json字符串，失败时返回JsonNull的序列化结果
    @JvmStatic
    fun toJsonString(o: Any?): String {
        return try {
            GsonHelper.toJson(o)
        } catch (e: Exception) {
            GsonHelper.toJson(JsonNull.INSTANCE)
        }
    }

}
