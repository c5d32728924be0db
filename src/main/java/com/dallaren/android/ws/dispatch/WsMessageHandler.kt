/*
 * Handler contract: key selects it in dispatch; handle processes the message.
 */
package com.dallaren.android.ws.dispatch

import com.bytedance.common.wschannel.model.WsChannelMsg

interface WsMessageHandler {
    val key: String

    fun handle(wsChannelMsg: WsChannelMsg)
}
