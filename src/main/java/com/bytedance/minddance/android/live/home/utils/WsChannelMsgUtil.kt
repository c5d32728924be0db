package com.bytedance.minddance.android.live.home.utils

import com.bytedance.common.wschannel.model.WsChannelMsg

/**
 * Log text of one long-connection message: its ids and payload size, not the payload itself.
 */
object WsChannelMsgUtil {
    fun toLogString(msg: WsChannelMsg?): String {
        if (msg == null) return "null"
        return "WsChannelMsg{channelId=${msg.f()}, service=${msg.c()}, method=${msg.d()}, " +
                "logId=${msg.a()}, payload=${msg.payload?.size ?: 0} bytes}"
    }
}
