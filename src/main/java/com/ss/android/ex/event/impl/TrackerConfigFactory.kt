/*
 * Picks the config: the factory from a.a is looked up once lazily and asked on every call; if it
 * is absent, one lazily built TrackerConfigImpl is reused.
 */
package com.ss.android.ex.event.impl

import com.bytedance.news.common.service.manager.a.a
import com.ss.android.ex.event.api.ITrackerConfig
import com.ss.android.ex.event.api.ITrackerConfigFactory

object TrackerConfigFactory : ITrackerConfigFactory {
    private val factory: ITrackerConfigFactory? by lazy {
        a.a(ITrackerConfigFactory::class)
    }

    private val config: ITrackerConfig by lazy { TrackerConfigImpl() }

    override fun getTrackerConfig(): ITrackerConfig {
        return factory?.getTrackerConfig() ?: config
    }
}
