/*
 * Forwards context and debug-flag queries to the IMvRxConfig resolved from ServiceLocator on first
 * access; !! throws if none is registered.
 */
package com.ss.android.ex.ui.mvrx

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig

object MvRxConfigProxy : IMvRxConfig {

    private val delegate: IMvRxConfig = ServiceLocator[IMvRxConfig::class]!!

    override fun getContext(): Context = delegate.getContext()

    override fun isDebug(): Boolean = delegate.isDebug()
}
