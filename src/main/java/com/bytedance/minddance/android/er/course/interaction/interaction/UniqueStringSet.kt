/*
 * Wraps a HashSet of strings that drops null on add and stores duplicates once, so unpatched
 * contains(null) answers false. Both methods yield to a Robust patch when one handles the call.
 */
package com.bytedance.minddance.android.er.course.interaction.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UniqueStringSet {
    private val values = HashSet<String>()
    fun add(value: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4341).isSupported) return
        if (value != null) {
            values.add(value)
        }
    }

    fun contains(value: String?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 4342)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else values.contains(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
