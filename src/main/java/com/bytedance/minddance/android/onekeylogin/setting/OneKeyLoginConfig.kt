/*
 * Groups three nullable CarrierConfig entries that Gson reads from the keys cm_config, cu_config
 * and ct_config. Equality, hashing and printing delegate to CarrierConfig's own methods, so a
 * nested config prints as its own CarrierConfig(...) text. Each method is guarded by a PatchProxy
 * check whose supported result replaces the body.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Description: 一键登录运营商配置
 */
data class OneKeyLoginConfig(
    @SerializedName(value = "cm_config")
    private var cmConfig: CarrierConfig? = null,
    @SerializedName(value = "cu_config")
    private var cuConfig: CarrierConfig? = null,
    @SerializedName(value = "ct_config")
    private var ctConfig: CarrierConfig? = null
) {
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 9207)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is OneKeyLoginConfig) return false

        // The comparison uses CarrierConfig.equals, so two configs match when, for each carrier,
        // the entry is null on both sides or both entries hold the same three field values.
        if (cmConfig != other.cmConfig) return false
        if (cuConfig != other.cuConfig) return false
        if (ctConfig != other.ctConfig) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9206)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null carrier entry hashes to 0 and the nested hashes fold with factor 31, so an
        // all-null config gives 0 and equal configs give equal hashes.
        var hash = cmConfig.hashCode()
        hash = 31 * hash + cuConfig.hashCode()
        hash = 31 * hash + ctConfig.hashCode()
        return hash
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9205)
        if (result.isSupported) {
            return result.result as String
        }
        return "OneKeyLoginConfig(cmConfig=$cmConfig, cuConfig=$cuConfig, ctConfig=$ctConfig)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
