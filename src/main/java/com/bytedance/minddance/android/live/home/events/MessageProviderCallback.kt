package com.bytedance.minddance.android.live.home.events

interface MessageProviderCallback {
    fun onProviderConnected(provider: BaseMessageProvider)
    /**
     * Called on each failure, so it can arrive repeatedly for one provider.
     */
    fun onProviderBreak(provider: BaseMessageProvider)
}
