/*
 * Fans connection events out to registered callbacks. The callback list is created on first
 * access. dispatchEvent hands each event and its JSON payload, nulls included, to every callback
 * in registration order, while addObserver and removeObserver edit the same list.
 */
package com.dallaren.android.ws

import com.bytedance.common.wschannel.event.a
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ws.dispatch.WsEventCallback
import org.json.JSONObject

class WsConnectionController {
    private val observersLazy = lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<WsEventCallback>()
    }
    private val observers: MutableList<WsEventCallback>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14514)
            if (result.isSupported) {
                return result.result as MutableList<WsEventCallback>
            }
            return observersLazy.value
        }

    fun dispatchEvent(event: a?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(event, jsonObject), this, changeQuickRedirect, false, 14515).isSupported) {
            return
        }
        // Iterates the live list, so callbacks must not add or remove observers inside onEvent,
        // because changing an ArrayList during this loop can throw
        // ConcurrentModificationException.
        observers.forEach {
            it.onEvent(event, jsonObject)
        }
    }

    fun addObserver(wsEventCallback: WsEventCallback) {
        if (PatchProxy.proxy(arrayOf(wsEventCallback), this, changeQuickRedirect, false, 14516).isSupported) {
            return
        }
        // Duplicates are kept: a callback added twice receives each event twice, and each remove
        // drops one copy.
        observers.add(wsEventCallback)
    }

    fun removeObserver(wsEventCallback: WsEventCallback) {
        if (PatchProxy.proxy(arrayOf(wsEventCallback), this, changeQuickRedirect, false, 14517).isSupported) {
            return
        }
        observers.remove(wsEventCallback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
