/*
 * Exposes an IAppConfig implementation, fetched once through a_2.a, as a singleton whose
 * properties read through to it on every access. No value is copied, so changes in the delegate
 * show up at once. The lookup runs when the object is initialized, so the first use throws
 * NullPointerException if no implementation is found.
 */
package com.dallaren.android.config

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.a.a_2

object AppConfigDelegator: IAppConfig {
    private val delegate = a_2.a(IAppConfig::class) ?: throw NullPointerException()

    override val application: Application
        get() = delegate.application

    override val channel: String
        get() = delegate.channel

    override val context: Context
        get() = delegate.context

    override val serverDeviceId: String?
        get() = delegate.serverDeviceId

    override val updateVersionCode: Int
        get() = delegate.updateVersionCode

    override val versionCode: Int
        get() = delegate.versionCode

    override val versionName: String
        get() = delegate.versionName

    override val isDebug: Boolean
        get() = delegate.isDebug
}
