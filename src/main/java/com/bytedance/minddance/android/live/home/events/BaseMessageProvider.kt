/*
 * Holds each provider's callback, its active flag and the class name used in logs.
 */
package com.bytedance.minddance.android.live.home.events

abstract class BaseMessageProvider {
    var callback: MessageProviderCallback? = null
    var active: Boolean = false

    val providerName: String = javaClass.simpleName
}
