/*
 * Single shared entry point for the channel setup. It owns one WsMsgDispatcher and one
 * WsConnectionController, both created on first use, and during init it wraps them in a
 * WsMsgReceiver that is passed to c_2. Channel listeners are recorded in a map keyed by channelId
 * and registered with the dispatcher, which routes incoming messages to them, while observers
 * receive connection events through the controller. Every public method is @Synchronized on this
 * object, so their steps do not interleave.
 */
package com.dallaren.android.ws

import android.app.Application
import com.bytedance.common.wschannel.c_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ws.dispatch.WsChannelListener
import com.dallaren.android.ws.dispatch.WsEventCallback

object WsManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var application: Application? = null
    private val msgDispatcherLazy = lazy(LazyThreadSafetyMode.NONE) { WsMsgDispatcher() }
    private val connectionControllerLazy = lazy(LazyThreadSafetyMode.NONE) { WsConnectionController() }
    private val msgDispatcher: WsMsgDispatcher
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14499)
            if (result.isSupported) {
                return result.result as WsMsgDispatcher
            }
            return msgDispatcherLazy.value
        }
    private val connectionController: WsConnectionController
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14500)
            if (result.isSupported) {
                return result.result as WsConnectionController
            }
            return connectionControllerLazy.value
        }

    /**
     * Keyed by channelId and filled by init and addHandler.
     */
    private val handlers = mutableMapOf<Int, WsChannelListener>()

    @Synchronized
    fun init(application: Application, wsChannelListeners: List<WsChannelListener>?) {
        if (PatchProxy.proxy(arrayOf(application, wsChannelListeners), this, changeQuickRedirect, false, 14501).isSupported) {
            return
        }
        this.application = application
        c_2.a(application, WsMsgReceiver(msgDispatcher, connectionController))
        // A null list skips listener setup, and the final c_2.a(application, true) call still
        // runs.
        wsChannelListeners?.forEach {
            handlers[it.channelId] = it
            msgDispatcher.addHandler(it)
            c_2.a(it.getChannel())
        }
        c_2.a(application, true)
    }

    @Synchronized
    fun addHandler(listener: WsChannelListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 14503).isSupported) {
            return
        }
        // For a channelId already present, both this map and the dispatcher keep the earlier
        // listener, yet c_2.a is still called with the new listener's channel.
        if (!handlers.containsKey(listener.channelId)) {
            handlers[listener.channelId] = listener
        }
        msgDispatcher.addHandler(listener)
        c_2.a(listener.getChannel())
    }

    @Synchronized
    fun removeHandler(channelId: Int) {
        if (PatchProxy.proxy(arrayOf(channelId), this, changeQuickRedirect, false, 14504).isSupported) {
            return
        }
        c_2.a(channelId)
        msgDispatcher.removeHandler(channelId)
    }

    @Synchronized
    fun isChannelOpen(channelId: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf(channelId), this, changeQuickRedirect, false, 14507)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return c_2.b(channelId)
    }

    @Synchronized
    fun addObserver(observer: WsEventCallback) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 14510).isSupported) {
            return
        }
        connectionController.addObserver(observer)
    }

    @Synchronized
    fun removeObserver(observer: WsEventCallback) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 14511).isSupported) {
            return
        }
        connectionController.removeObserver(observer)
    }
}
