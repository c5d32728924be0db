/*
 * Gives the event tracker one config, built on first request on top of the default config and
 * returned on every later getTrackerConfig call.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.module.container.ContainerEnv
import com.ss.android.ex.event.api.ITrackerConfigFactory
import com.ss.android.ex.event.api.TrackerConfig
import com.ss.android.ex.event.impl.DefaultTrackerConfig

class TrackerConfigFactoryImpl : ITrackerConfigFactory {

    // Every event passes while the container's debug flag is set
    private val config by lazy {
        object : DefaultTrackerConfig() {

            override fun getTag(): String = ""
            /**
             * Debug is checked first, so the default per-event check only runs outside debug.
             */
            override fun isEventEnabled(event: String) = ContainerEnv.isDebug || super.isEventEnabled(event)
        }
    }

    override fun getTrackerConfig(): TrackerConfig = config
}
