/*
 * Dispatches channel messages to handlers stored per dispatcher by string key; register and
 * unregister hand this dispatcher or its channelId to WsManager.
 */
package com.dallaren.android.ws.dispatch

import com.bytedance.common.wschannel.model.WsChannelMsg
import com.dallaren.android.ws.WsManager

abstract class AbstractWsDispatcher : WsChannelListener {
    /**
     * Holds at most one handler per key; a second addHandler with an existing key is ignored, not
     * replaced.
     */
    private val handlers: MutableMap<String, WsMessageHandler> = hashMapOf()

    open fun register() {
        WsManager.addHandler(this)
    }

    open fun unregister() {
        WsManager.removeHandler(channelId)
    }

    open fun isRegistered(): Boolean {
        return WsManager.isChannelOpen(channelId)
    }

    override fun onMessage(msg: WsChannelMsg) {
        val handler = findHandler(msg)
        // Messages with no handler for their key are dropped silently.
        handler?.handle(msg)
    }

    open fun addHandler(handler: WsMessageHandler) {
        val key = handler.key
        if (!handlers.containsKey(key)) {
            handlers[key] = handler
        }
    }

    open fun removeHandler(key: String) {
        if (handlers.containsKey(key)) {
            handlers.remove(key)
        }
    }

    private fun findHandler(msg: WsChannelMsg): WsMessageHandler? {
        // The key joins the two values with a colon, so c() giving 3 and d() giving 7 looks up
        // "3:7".
        val key = "${msg.c()}:${msg.d()}"
        return handlers[key]
    }
}
