/*
 * Forwards every ISmash call to the instance that a.a returns for ISmash, resolved once when the
 * object initializes.
 */
package com.bytedance.minddance.android.smash

import com.bytedance.news.common.service.manager.a.a

object SmashDelegator : ISmash {
    /**
     * The !! throws at first use if a.a returns null.
     */
    private val delegate = a.a(ISmash::class)!!

    override fun usePreviewInDebugMode(): Boolean {
        return delegate.usePreviewInDebugMode()
    }

    override fun uploadRecentSixHourAlog() {
        delegate.uploadRecentSixHourAlog()
    }

    override fun getGeckoCacheDir(): String? {
        return delegate.getGeckoCacheDir()
    }
}
