/*
 * Implements a and splits incoming traffic: channel messages go to the WsMsgDispatcher, and
 * connection events with their JSON payload go to the WsConnectionController, both supplied
 * through the constructor.
 */
package com.dallaren.android.ws

import com.bytedance.common.wschannel.app.a
import com.bytedance.common.wschannel.model.WsChannelMsg
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class WsMsgReceiver(
    private val msgDispatcher: WsMsgDispatcher,
    private val connectionController: WsConnectionController
) : a {
    override fun onReceiveMsg(wsChannelMsg: WsChannelMsg?) {
        if (PatchProxy.proxy(arrayOf(wsChannelMsg), this, changeQuickRedirect, false, 14522).isSupported) {
            return
        }
        // A null message is passed on and ignored by the dispatcher.
        msgDispatcher.dispatchMessage(wsChannelMsg)
    }

    override fun onReceiveConnectEvent(event: com.bytedance.common.wschannel.event.a?, jsonObject: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(event, jsonObject), this, changeQuickRedirect, false, 14523).isSupported) {
            return
        }
        // Nulls pass through unchanged to every registered observer.
        connectionController.dispatchEvent(event, jsonObject)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
