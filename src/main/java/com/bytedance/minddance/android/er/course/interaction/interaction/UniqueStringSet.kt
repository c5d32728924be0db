package com.bytedance.minddance.android.er.course.interaction.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UniqueStringSet {
    private val values = HashSet<String>()
    fun add(str: String?) {
        // Null is never stored, so contains(null) returns false unless a patch handles the call.
        if (PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 4341).isSupported) return
        if (str != null) {
            values.add(str)
        }
    }

    fun contains(str: String?): Boolean {
        // When the proxy reports the call as supported, its result replaces the HashSet lookup.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 4342)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else values.contains(str)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
