/*
 * Base handler whose dispatch key joins serviceId and methodId with a colon, e.g. "2:5".
 */
package com.dallaren.android.ws.dispatch

abstract class AbstractWsHandler(
    private val channelId: Int,
    open val serviceId: Int,
    open val methodId: Int
) : WsMessageHandler {

    override val key: String
        get() = "$serviceId:$methodId"
}
