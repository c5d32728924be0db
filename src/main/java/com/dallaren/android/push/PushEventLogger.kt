/*
 * Implements d's two a callbacks by forwarding their arguments unchanged, after the PatchProxy
 * check, to t.a and a.a respectively. It holds no state of its own.
 */
package com.dallaren.android.push

import android.content.Context
import com.bytedance.push.d.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.t
import com.ss.android.common.b.a
import org.json.JSONObject

/**
 * A new instance is given to the Configuration builder in PushInitializer.configure.
 */
class PushEventLogger : d {
    override fun a(
        context: Context,
        category: String,
        tag: String,
        label: String,
        value: Long,
        extValue: Long,
        extJson: JSONObject
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, category, tag, label, value, extValue, extJson),
                this,
                changeQuickRedirect,
                false,
                12936
            ).isSupported
        ) {
            return
        }
        t.a(context, category, tag, label, value, extValue, extJson)
    }

    /**
     * The event name and params go straight to a.a, without being copied or checked.
     */
    override fun a(eventName: String, params: JSONObject) {
        if (PatchProxy.proxy(
                arrayOf(eventName, params),
                this,
                changeQuickRedirect,
                false,
                12937
            ).isSupported
        ) {
            return
        }
        a.a(eventName, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
