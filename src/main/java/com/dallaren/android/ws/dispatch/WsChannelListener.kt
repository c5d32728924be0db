/*
 * Contract a dispatcher fulfils: a channelId, a message callback and getChannel.
 */
package com.dallaren.android.ws.dispatch

import com.bytedance.common.wschannel.a_2
import com.bytedance.common.wschannel.model.WsChannelMsg

interface WsChannelListener {
    val channelId: Int

    fun onMessage(wsChannelMsg: WsChannelMsg)

    fun getChannel(): a_2
}
