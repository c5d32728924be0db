/*
 * Keeps a live room's signal messages flowing by running a websocket provider and a polling
 * provider that feed one shared SignalMessageHandler, whose listener is the wsMessageHandler
 * dispatcher. start stores the session parameters and starts both providers, and a session-start
 * message that arrives while the websocket is connected stops polling. A websocket break starts
 * polling and retries the websocket after 3 seconds, while a polling break starts the websocket.
 * stop cancels the pending retry, clears the dispatcher, stops both providers and sets stopped,
 * and after that neither provider can be started by this instance.
 */
package com.bytedance.minddance.android.live.home.events

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.tt.exkid.Common
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveMessageManager : MessageProviderCallback {
    /**
     * Wall-clock time of the last session-start message.
     */
    private var lastMessageTime: Long = 0
    /**
     * Once true, startWsProvider and startPollProvider return early. Nothing resets it, so a
     * stopped manager cannot be restarted.
     */
    private var stopped: Boolean = false

    private var restartDisposable: Disposable? = null
    /**
     * These four values must be set by start before either provider starts, because the start
     * helpers read them with !!.
     */
    private var sid: String? = null
    private var groupId: String? = null
    private var msgChannelId: String? = null
    private var urls: List<String>? = null

    /**
     * Shared by both providers, so messages from either path go through the same handler, and
     * polling reads its cursor from it.
     */
    private val responseHandler: SignalMessageHandler = SignalMessageHandler()

    private val wsProvider = WsMessageProvider(responseHandler)
    private val pollProvider = PollingMessageProvider(responseHandler)
    private val wsMessageHandler: MessageDispatcher =
        object : MessageDispatcher() {
            override fun onSessionStart(message: Common.Message) {
                if (PatchProxy.proxy(arrayOf<Any>(message), this, patchRedirect, false, 6838).isSupported) {
                    return
                }
                super.onSessionStart(message)
                // Polling is only a fallback while the websocket is not delivering.
                if (wsProvider.isConnected() && pollProvider.active) {
                    pollProvider.stop()
                }
                lastMessageTime = System.currentTimeMillis()
            }
        }

    /**
     * Wires both providers' connect and break events to this manager, and routes the handler's
     * parsed messages to the dispatcher.
     */
    init {
        wsProvider.callback = this
        pollProvider.callback = this
        responseHandler.setListener(wsMessageHandler)
    }

    /**
     * Both providers start at once, and polling runs alongside the websocket until a session-start
     * message stops it.
     */
    fun start(sid: String, groupId: String, msgChannelId: String, urls: List<String>) {
        if (PatchProxy.proxy(arrayOf(sid, groupId, msgChannelId, urls), this,
                        patchRedirect, false, 6828).isSupported) {
            return
        }
        LogDelegator.d(TAG, "start -- sid:" + sid + " groupId:" + groupId + " msgChannelId:" + msgChannelId + " urls:" + urls)
        this.sid = sid
        this.groupId = groupId
        this.msgChannelId = msgChannelId
        this.urls = urls
        startWsProvider()
        startPollProvider()
    }

    private fun startWsProvider() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6829).isSupported) {
            return
        }
        if (stopped) {
            return
        }
        LogDelegator.d(TAG, "startWSProvider")
        wsProvider.start(sid!!, groupId!!, msgChannelId!!, urls!!)
    }

    private fun startPollProvider() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6830).isSupported) {
            return
        }
        if (stopped) {
            return
        }
        LogDelegator.d(TAG, "startPolingProvider")
        pollProvider.start(sid!!, groupId!!, msgChannelId!!, urls!!)
    }

    fun stop() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6831).isSupported) {
            return
        }
        LogDelegator.d(TAG, "end stop getting message form server by anyway!!")
        // Cancels a websocket retry that is still waiting, so it cannot fire after stop.
        restartDisposable?.dispose()
        wsMessageHandler.clear()
        pollProvider.stop()
        wsProvider.stop()
        wsProvider.reportFailureStats()
        stopped = true
    }

    @SuppressLint("CheckResult")
    override fun onProviderBreak(provider: BaseMessageProvider) {
        if (PatchProxy.proxy(arrayOf<Any>(provider), this, patchRedirect, false, 6832).isSupported) {
            return
        }
        LogDelegator.d(TAG, "onBreak " + provider.providerName + " connect failed!")
        when (provider) {
            is WsMessageProvider -> {
                // This call does nothing if polling is already active, because
                // PollingMessageProvider.start returns early while active.
                startPollProvider()
                // Polling covers the gap while the websocket is retried after 3 seconds. The
                // subscription is kept so that stop can cancel a pending retry.
                restartDisposable?.dispose()
                // delay without an explicit scheduler runs on RxJava's computation scheduler, so
                // the retry starts the websocket from that thread.
                restartDisposable = Flowable.just(1).delay(3, TimeUnit.SECONDS).subscribe { t ->
                    if (PatchProxy.proxy(arrayOf<Any>(t), this@LiveMessageManager, patchRedirect, false, 6839).isSupported) {
                        return@subscribe
                    }
                    startWsProvider()
                }
            }
            is PollingMessageProvider -> {
                startWsProvider()
            }
        }
    }

    /**
     * Connect events need no action here. Switching between sources is driven by session-start
     * messages and by breaks.
     */
    override fun onProviderConnected(provider: BaseMessageProvider) {
        if (PatchProxy.proxy(arrayOf<Any>(provider), this, patchRedirect, false, 6827).isSupported) {
            return
        }
    }

    /**
     * The callback is registered on the dispatcher and is removed when stop clears it.
     */
    fun addMessageCallback(callback: MessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, patchRedirect, false, 6834).isSupported) {
            return
        }
        wsMessageHandler.addCallback(callback)
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
        private val TAG = "LiveMessageManager"
    }

}
