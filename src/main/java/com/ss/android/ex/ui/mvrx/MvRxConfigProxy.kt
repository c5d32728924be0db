package com.ss.android.ex.ui.mvrx

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig

object MvRxConfigProxy : IMvRxConfig {

    /**
     * Looked up once with !!; both properties read from it on every access.
     */
    private val delegate: IMvRxConfig = ServiceLocator[IMvRxConfig::class]!!

    override val context: Context
        get() = delegate.context

    override val isDebug: Boolean
        get() = delegate.isDebug
}
