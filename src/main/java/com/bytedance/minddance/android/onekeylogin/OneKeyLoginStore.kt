package com.bytedance.minddance.android.onekeylogin

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.dallaren.android.store.StoreFactoryDelegator

object OneKeyLoginStore: com.dallaren.android.store.a by StoreFactoryDelegator.a("er.sp.onekey") {

    fun savePhoneInfo(info: PhoneInfo?) {
        try {
            MLogger.logDebug("OneKeyLoginStore", "序列化存储")
            val dataString = SerializeUtil.serialize(info)
            b("phone_info", dataString)
        } catch (e: Exception) {
            MLogger.logDebug("OneKeyLoginStore", "序列化存储失败")
            // The key is still overwritten on failure, so older phone info is not read back.
            b("phone_info", "")
        }
    }

    fun loadPhoneInfo(): PhoneInfo? {
        return try {
            MLogger.logDebug("OneKeyLoginStore", "序列化")
            // A missing key defaults to an empty string. Any exception while reading yields null
            // instead of propagating.
            SerializeUtil.deserialize<PhoneInfo>(a("phone_info", ""))
        }catch (e: Exception){
            MLogger.logDebug("OneKeyLoginStore", "序列化失败")
            null
        }

    }

    fun setHasOneKeyLogined(estate: Boolean) {
        b("has_one_key_logined", estate)
    }
}
