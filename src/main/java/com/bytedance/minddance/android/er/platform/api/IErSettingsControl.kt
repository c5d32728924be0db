/*
 * Exposes debug flags and an eye-protection switch as a service.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService

interface IErSettingsControl : IService {
    val isDebugGeckoPreload: Boolean

    val isDebug: Boolean

    fun OpenEyeProtection() : Boolean
}
