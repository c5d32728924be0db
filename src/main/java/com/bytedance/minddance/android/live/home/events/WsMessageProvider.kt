/*
 * Receives signalling messages over a WebSocket channel and forwards decoded responses to a
 * SignalMessageHandler, while tracking connection state for the inherited callback. start
 * registers this object as a connection observer, attaches the message listener and configures the
 * channel client. stop undoes these steps. onEvent turns connection-state events into connect and
 * break notifications and feeds reportConnectionStats, whose first-result timing and failure count
 * are sent out through LiveQualityInspectEventHelper.
 */
package com.bytedance.minddance.android.live.home.events

import com.bytedance.common.utility.h
import com.bytedance.common.wschannel.event.ConnectionState
import com.bytedance.common.wschannel.event.a
import com.bytedance.common.wschannel.model.WsChannelMsg
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ws.WsManager
import com.bytedance.minddance.android.live.home.utils.WsChannelMsgUtil
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.bytedance.minddance.android.live.home.wsconfig.WsChannelConfigProvider
import com.dallaren.android.ws.dispatch.AbstractWsHandler
import com.dallaren.android.ws.dispatch.WsEventCallback
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.api.event.LiveQualityInspectEventHelper
import com.tt.exkid.Common
import org.json.JSONObject
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class WsMessageProvider internal constructor(responseHandler: SignalMessageHandler) : BaseMessageProvider(), WsEventCallback {
    private val wsClient = WsChannelConfigProvider()
    private var connected = false
    private var groupId: String? = null
    private var startTime: Long = 0
    /**
     * Set once and never cleared, so an instance reports at most one first-connection result, even
     * across stop and start.
     */
    private var statsReported = false
    /**
     * Counts CONNECT_FAILED events over the instance's lifetime. Nothing in this class resets it.
     */
    private var failCount = 0
    var messageHandler: SignalMessageHandler = responseHandler
        private set
    /**
     * Each payload is read as UTF-8 JSON and parsed into a ChannelResponse. Payloads that do not
     * parse are dropped without reaching messageHandler.
     */
    private val messageListener = object : AbstractWsHandler(2046, 10002, 0) {
        override fun handle(msg: WsChannelMsg) {
            LogDelegator.d("WsChannelMessageProvider", "onReceiveMessage() called with: wsChannelMsg = [" +
                    WsChannelMsgUtil.toLogString(msg) + "]")
            val charset = Charset.forName(StandardCharsets.UTF_8.name())
            val json = String(msg.payload, charset);
            val res: Common.ChannelResponse? = JsonUtil.fromJson(json, Common.ChannelResponse::class.java)
            if (res != null) {
                h.b("WsChannelMessageProvider", "onReceiveMsg: ${JsonUtil.toJson(res)}");
                messageHandler.handleChannelResponse(res)
            }
        }
    }

    init {
        messageHandler = responseHandler
    }

    fun start(sid: String, groupId: String, msgChannelId: String, urls: List<String>) {
        // A repeat call for the same groupId while registered is ignored. A different groupId
        // reconfigures the client without calling stop first.
        if (wsClient.isRegistered() && this.groupId == groupId) {
            LogDelegator.d("WsChannelMessageProvider", "start but is connected");
            return
        } else {
            this.groupId = groupId
            LogDelegator.d("WsChannelMessageProvider", "start: sid" + sid)
            WsManager.addObserver(this)
            wsClient.addHandler(messageListener)
            wsClient.configure(sid, groupId, urls)
            // This is the reference point for the connection cost reported by
            // reportConnectionStats.
            startTime = System.currentTimeMillis()
        }
    }

    fun isConnected(): Boolean {
        return wsClient.isRegistered()
    }

    fun stop() {
        LogDelegator.d("WsChannelMessageProvider", "end")
        // Handlers are removed before the client is unregistered. Clearing callback means later
        // connection events notify no one.
        active = false
        wsClient.removeHandler(messageListener.key)
        wsClient.unregister()
        connected = false
        callback = null
        WsManager.removeObserver(this)
    }

    override fun onEvent(connectEvent: a?, connectJson: JSONObject?) {
        LogDelegator.d("WsChannelMessageProvider", "onReceiveConnectEvent1 connectEvent:${connectEvent} connectJson:${connectJson}")
        // `connected` is reset in stop and on a break, so onProviderConnected fires once per
        // connection, including after a break and reconnect.
        if (!connected && connectEvent?.b == ConnectionState.CONNECTED) {
            connected = true
            callback?.onProviderConnected(this)
        }
        when (connectEvent?.b) {
            // Fires on every closed or failed event and resets `connected`.
            ConnectionState.CONNECT_CLOSED, ConnectionState.CONNECT_FAILED -> {
                connected = false
                callback?.onProviderBreak(this)
            }
            else -> {}
        }
        // A null event gives a null state, so nothing is reported or counted.
        reportConnectionStats(connectEvent?.b)
    }

    private fun reportConnectionStats(state: ConnectionState?) {
        // Only CONNECTED and CONNECT_FAILED count as a first result. CONNECT_CLOSED is never
        // timed.
        val hasResult = state == ConnectionState.CONNECTED || state == ConnectionState.CONNECT_FAILED
        if (!statsReported && hasResult) {
            statsReported = true
            // For example, with startTime at 1000 and CONNECTED arriving at 1350, the cost is
            // "350" and the result code is 0. A CONNECT_FAILED at that moment would give result
            // code 1.
            val cost = System.currentTimeMillis() - startTime
            LiveQualityInspectEventHelper.logDevLiveConnectionFirst(LiveRoomState.liveId,
                    LiveRoomState.liveType, cost.toString(), LiveRoomState.appId, if (state == ConnectionState.CONNECTED) 0 else 1);
        }
        if (state == ConnectionState.CONNECT_FAILED) {
            failCount++
        }
    }

    /**
     * Sends the current failCount. It can be called at any point, and the value keeps growing
     * until the instance is discarded.
     */
    fun reportFailureStats() {
        LiveQualityInspectEventHelper.logDevLiveConnectionLostCount(LiveRoomState.liveId,
                LiveRoomState.liveType, LiveRoomState.appId, failCount);
    }

    companion object

}
