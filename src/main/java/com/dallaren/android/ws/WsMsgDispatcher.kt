/*
 * Routes each incoming channel message to the single listener registered for its channel.
 * Listeners sit in a map keyed by channelId, and dispatchMessage looks one up with the message's
 * f() value.
 */
package com.dallaren.android.ws

import com.bytedance.common.wschannel.model.WsChannelMsg
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ws.dispatch.WsChannelListener

class WsMsgDispatcher {
    private val handlers = mutableMapOf<Int, WsChannelListener>()

    fun addHandler(listener: WsChannelListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 14519).isSupported) {
            return
        }
        // First registration wins: a later listener with the same channelId is ignored until
        // removeHandler frees the slot.
        if (!handlers.containsKey(listener.channelId)) {
            handlers[listener.channelId] = listener
        }
    }

    fun removeHandler(channelId: Int) {
        if (PatchProxy.proxy(arrayOf(channelId), this, changeQuickRedirect, false, 14520).isSupported) {
            return
        }
        handlers.remove(channelId)
    }

    fun dispatchMessage(msg: WsChannelMsg?) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 14521).isSupported) {
            return
        }
        // Null messages and messages with no matching listener are dropped without notice.
        msg?.let {
            handlers[msg.f()]?.onMessage(msg)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
