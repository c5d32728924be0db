/*
 * Holds one carrier's settings as three nullable Int fields that Gson fills from the keys
 * timeout_sec, is_enable and need_data_mobile. Each of equals, hashCode and toString first calls
 * PatchProxy and returns the proxied result when it is supported; otherwise it compares, hashes or
 * prints the three fields.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Description: 运营商配置
 */
data class CarrierConfig(
    @SerializedName("timeout_sec")
    private var timeoutSec:Int? = null,
    @SerializedName("is_enable")
    private var isEnable:Int? = null,
    @SerializedName("need_data_mobile")
    private var needDataMobile:Int? = null
){

    override fun equals(other: Any?): Boolean {
        // When the proxy result reports isSupported, its result is cast to Boolean and returned,
        // and the field comparison below never runs.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 9202)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is CarrierConfig) return false

        if (timeoutSec != other.timeoutSec) return false
        if (isEnable != other.isEnable) return false
        if (needDataMobile != other.needDataMobile) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9201)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null Int hashes to 0, so an all-null config hashes to 0. With timeoutSec=1 and the
        // other fields null, the hash is (31*1+0)*31+0 = 961.
        var hash = timeoutSec.hashCode()
        hash = 31 * hash + isEnable.hashCode()
        hash = 31 * hash + needDataMobile.hashCode()
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9200)
        if (result.isSupported) {
            return result.result as String
        }
        return "CarrierConfig(timeoutSec=$timeoutSec, isEnable=$isEnable, needDataMobile=$needDataMobile)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
