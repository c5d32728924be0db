package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a

object ErSettingsControlDelegate : IErSettingsControl{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErSettingsControl::class)!!

    override fun OpenEyeProtection(): Boolean
        = delegate.OpenEyeProtection()

    /**
     * Getters rather than stored values, so each read asks the delegate again and sees changes.
     */
    override val isDebugGeckoPreload: Boolean
        get() = delegate.isDebugGeckoPreload
    override val isDebug: Boolean
        get() = delegate.isDebug

}
