/*
 * Forwards app config reads to the IErAppConfig instance returned by a.a. Each getter reads the
 * delegate again on every access.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.news.common.service.manager.a.a

object ErAppConfigDelegate : IErAppConfig {
    /**
     * Looked up when the object is initialized. A null result throws NullPointerException, so the
     * object fails to initialize.
     */
    private val delegate: IErAppConfig =
        a.a(IErAppConfig::class) ?: throw NullPointerException()

    override val isErApp: Boolean
        get() = delegate.isErApp

    override val isFirstUse: Boolean
        get() = delegate.isFirstUse


    override val baseContext: Context?
        get() = delegate.baseContext

}
