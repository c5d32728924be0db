/*
 * Supplies one lazily built DidReadyListener through a factory singleton. When that listener is
 * told a device id is ready, it calls PushInitializer.initOnce and does not use the id itself.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.DidReadyListener
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.IDidReadyListenerFactory
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.push.PushInitializer
import kotlin.jvm.JvmStatic

object DidReadyListenerFactory : IDidReadyListenerFactory {

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): DidReadyListenerFactory {
        // Returns the object itself, so every caller shares one factory and therefore one
        // listener.
        return this
    }

    override fun getDidReadyListener(): DidReadyListener {
        return iDidReadyListener
    }

    /**
     * by lazy uses synchronized initialization by default, so concurrent first calls still build
     * only one instance.
     */
    private val iDidReadyListener: DidReadyListenerImpl by lazy {
        DidReadyListenerImpl()
    }

    private class DidReadyListenerImpl : DidReadyListener {
        override fun onDidReady(did: String) {
            PushInitializer.initOnce()
        }
    }
}
