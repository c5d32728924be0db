/*
 * A value holder for an activity name, event and type, whose toString prints all three unless
 * PatchProxy redirects the call and supplies the string.
 */
package com.bytedance.minddance.android.app

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

open class ActivityReport(
    val activity: String?,
    val event: String,
    val type: String
) {
    override fun toString(): String {
        val proxy: PatchProxyResult = PatchProxy.
            proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 182)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // activity has no quotes, so a null one prints as activity=null.
        return "ActivityReport(activity=$activity, event='$event', type='$type')"
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
