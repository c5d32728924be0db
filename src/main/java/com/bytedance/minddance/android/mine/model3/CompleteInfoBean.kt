/*
 * Wraps a single flag and turns it into a one-entry request map under
 * has_been_reminded_to_update_info. toMap and toString consult PatchProxy through patchRedirect
 * first, while equals and hashCode always run their own bodies.
 */
package com.bytedance.minddance.android.mine.model3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class CompleteInfoBean(
    private val hasUpdate: Boolean
){
    fun toMap():HashMap<String,Any>{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8256)
        if(result.isSupported){
            return result.result as HashMap<String,Any>
        }
        // A new map is built on each call, so later changes to it never reach this object.
        return hashMapOf<String,Any>(
            "has_been_reminded_to_update_info" to hasUpdate
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is CompleteInfoBean && hasUpdate == other.hasUpdate)
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, so two instances with the same flag share a hash, as
        // equals requires.
        return if (hasUpdate) 1 else 0
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8259)
        if(result.isSupported){
            return result.result as String
        }
        return "CompleteInfoBean(hasUpdate=$hasUpdate)"
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
