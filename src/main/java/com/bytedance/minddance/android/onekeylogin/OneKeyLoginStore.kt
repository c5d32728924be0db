/*
 * Keeps one serialized PhoneInfo under phone_info in the er.sp.onekey store, and a
 * has_one_key_logined flag. Save and load swallow every exception: a failed save writes an empty
 * string, and a failed load returns null.
 */
package com.bytedance.minddance.android.onekeylogin

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator

object OneKeyLoginStore: KeyValueStore by StoreFactoryDelegator.getStore("er.sp.onekey") {

    fun savePhoneInfo(info: PhoneInfo?) {
        try {
            MLogger.logDebug("OneKeyLoginStore", "序列化存储")
            val dataString = SerializeUtil.serialize(info)
            putString("phone_info", dataString)
        } catch (e: Exception) {
            MLogger.logDebug("OneKeyLoginStore", "序列化存储失败")
            putString("phone_info", "")
        }
    }

    fun loadPhoneInfo(): PhoneInfo? {
        return try {
            MLogger.logDebug("OneKeyLoginStore", "序列化")
            // A missing key is read as an empty string. If deserializing throws, or the stored
            // object is not a PhoneInfo, the cast fails inside the try and the result is null.
            SerializeUtil.deserialize(getString("phone_info", "")) as PhoneInfo?
        }catch (e: Exception){
            MLogger.logDebug("OneKeyLoginStore", "序列化失败")
            null
        }

    }

    fun setHasOneKeyLogined(estate: Boolean) {
        putBoolean("has_one_key_logined", estate)
    }
}
