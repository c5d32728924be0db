/*
 * Routes bridge calls that arrive through the ILiveModule interface to the download and title-bar
 * view models registered most recently. The view models register themselves through the two
 * setters. The process-wide object holds them only weakly, so a call that arrives before
 * registration, or after the view model has been collected, is logged as a warning and dropped
 * instead of failing.
 */
package com.bytedance.minddance.android.live.home.browser.livebridge

import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadViewModel
import com.bytedance.minddance.android.live.home.browser.LiveBridgeTitleBarViewModel
import com.bytedance.minddance.android.service.browser.bridge.ILiveModule
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.sdk.bridge.model.BridgeContext
import com.dallaren.android.log.LogDelegator
import java.lang.ref.WeakReference

object LiveModuleImpl : ILiveModule {

    /**
     * Gives the ServiceImplFactory lookup the single object instance rather than building a new
     * one.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): LiveModuleImpl {
        return this
    }

    /**
     * Held weakly so the singleton does not keep a finished screen's view model alive; each setter
     * call replaces the previous target.
     */
    private var liveBridgeDownloadHandler: WeakReference<LiveBridgeDownloadViewModel>? = null
    private var liveBridgeTitleBarState: WeakReference<LiveBridgeTitleBarViewModel>? = null

    fun setLiveBridgeDownloadHandler(bridgeDownload: LiveBridgeDownloadViewModel) {
        LogDelegator.d("live_browser_tag", "LiveModuleImpl.setLiveBridgeHandler: 25 ")
        liveBridgeDownloadHandler = WeakReference(bridgeDownload)
    }

    fun setLiveBridgeTitleBarHandler(handler: LiveBridgeTitleBarViewModel) {
        LogDelegator.d("live_browser_tag", "LiveModuleImpl.setLiveBridgeTitleBarHandler: 33 ")
        liveBridgeTitleBarState = WeakReference(handler)
    }

    override fun enterLiveRoom(
        bridgeContext: BridgeContext,
        type: Int,
        classId: String,
        lessonId: String,
        from: Int
    ) {
        LogDelegator.d("live_browser_tag", "LiveModuleImpl.enterLiveRoom: 28 ")
        // This is null both when nothing was registered and when the referenced view model was
        // already collected.
        val handler = liveBridgeDownloadHandler?.get()
        if (handler != null) {
            handler.enterLiveRoom2(bridgeContext, type, classId, lessonId, from)
        } else {
            LogDelegator.w("live_browser_tag", "LiveModuleImpl.enterLiveRoom: 31 ")
        }
    }

    override fun adjustNavOpacity(bridgeContext: BridgeContext, opacity: Int) {
        LogDelegator.d("live_browser_tag", "LiveModuleImpl.adjustNavOpacity: 40 ")
        val handler = liveBridgeTitleBarState?.get()
        if (handler != null) {
            handler.adjustNavOpacity(bridgeContext, opacity)
        } else {
            LogDelegator.w("live_browser_tag", "LiveModuleImpl.adjustNavOpacity: liveBridgeTitleBarState is null ")
        }
    }
}
