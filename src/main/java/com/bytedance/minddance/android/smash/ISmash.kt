/*
 * Service interface whose three operations SmashDelegator forwards to a looked-up implementation.
 */
package com.bytedance.minddance.android.smash

import com.bytedance.news.common.service.manager.IService

interface ISmash : IService {
    fun usePreviewInDebugMode(): Boolean
    fun uploadRecentSixHourAlog()
    fun getGeckoCacheDir(): String?
}
