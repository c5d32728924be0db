/*
 * Supplies one lazily built tracker config that every call shares. It uses an empty event prefix
 * and reports every event as sampled.
 */
package com.bytedance.minddance.android.service

import com.ss.android.ex.event.api.ITrackerConfig
import com.ss.android.ex.event.api.ITrackerConfigFactory
import com.ss.android.ex.event.impl.TrackerConfigImpl

class TrackerConfigFactoryImpl : ITrackerConfigFactory {

    override fun getTrackerConfig(): ITrackerConfig = config

    /**
     * Built on the first getTrackerConfig call and reused afterwards.
     */
    private val config: ITrackerConfig by lazy {
        object : TrackerConfigImpl() {
            override fun getPrefix(): String {
                return ""
            }

            override fun isEventSampled(event: String): Boolean {
                return true
            }
        }
    }

}
