package com.bytedance.minddance.android.service.browser.bridge

/** What the media bridge asks its page's host to do once the page reports the media is done. */
interface BridgeTask {
    fun run()
}
