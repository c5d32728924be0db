/*
 * Acts as the single ILiveModule that web bridge calls reach. It forwards enterLiveRoom to the
 * registered download view model and adjustNavOpacity to the registered title bar view model.
 * Fragments must register through the setters before the page calls in. Until then, or after a
 * handler is garbage-collected, a call is only logged as an error. Handlers are held weakly so
 * this long-lived object does not keep fragment-scoped view models alive.
 */
package com.bytedance.minddance.android.live.browser.livebridge

import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.browser.LiveBridgeDownloadViewModel
import com.bytedance.minddance.android.live.browser.LiveBridgeTitleBarViewModel
import com.bytedance.minddance.android.service.browser.bridge.ILiveModule
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.sdk.bridge.model.c
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

object LiveModuleImpl : ILiveModule {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The getter marked as the service factory returns the object itself, so service lookups and
     * direct calls share the same registered handlers.
     */
    @JvmStatic
    @get:ServiceImplFactory
    val inst: LiveModuleImpl get() = this
    /**
     * Each slot holds one handler; a later registration replaces the earlier one, so the most
     * recently registered view model receives the calls.
     */
    private var liveBridgeDownloadHandler: WeakReference<LiveBridgeDownloadViewModel>? = null
    private var liveBridgeTitleBarState: WeakReference<LiveBridgeTitleBarViewModel>? = null

    fun setLiveBridgeDownloadHandler(bridgeDownload: LiveBridgeDownloadViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(bridgeDownload), this, changeQuickRedirect, false, 4074).isSupported) {
            return
        }
        Logger.info("live_browser_tag",  "LiveModuleImpl.setLiveBridgeHandler: 25 ")
        liveBridgeDownloadHandler = WeakReference(bridgeDownload)
    }

    fun setLiveBridgeTitleBarHandler(handler: LiveBridgeTitleBarViewModel) {
        if (PatchProxy.proxy(arrayOf<Any>(handler), this, changeQuickRedirect, false, 4075).isSupported) {
            return
        }
        Logger.info("live_browser_tag",  "LiveModuleImpl.setLiveBridgeTitleBarHandler: 33 ")
        liveBridgeTitleBarState =  WeakReference(handler)
    }

    override fun enterLiveRoom(bridgeContext: c, roomType: Int, classId: String, lessonId: String, source: Int) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, roomType, classId, lessonId, source), this, changeQuickRedirect, false, 4076).isSupported) {
            return
        }
        Logger.info("live_browser_tag",  "LiveModuleImpl.enterLiveRoom: 28 ")
        // get() returns null if nothing was registered or the view model was collected; the call
        // is then dropped, not queued for a later handler.
        val model = liveBridgeDownloadHandler?.get()
        if (model != null) {
            model.enterLiveRoom(bridgeContext, roomType, classId, lessonId, source)
        } else {
            Logger.error("live_browser_tag", "LiveModuleImpl.enterLiveRoom: 31 ")
        }
    }

    override fun adjustNavOpacity(bridgeContext: c, opacity: Int) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, opacity), this, changeQuickRedirect, false, 4077).isSupported) {
            return
        }
        Logger.info("live_browser_tag", "LiveModuleImpl.adjustNavOpacity: 40 ")

        // Uses the same lookup as enterLiveRoom: opacity passes through unchanged, and nothing is
        // retried when the title bar handler is gone.
        val model = liveBridgeTitleBarState?.get()
        if (model != null) {
            model.adjustNavOpacity(bridgeContext, opacity)
        } else {
            Logger.error("live_browser_tag", "LiveModuleImpl.adjustNavOpacity: liveBridgeTitleBarState is null ")
        }
    }
}
