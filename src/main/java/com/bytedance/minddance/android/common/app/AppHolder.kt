package com.bytedance.minddance.android.common.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * The application and its context under the names callers use, read from AppConfigDelegate.
 */
object AppHolder {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Callers also reach these as AppHolder.AppContextHolder.getApplication(). */
    val AppContextHolder: AppHolder
        get() = this

    @JvmStatic fun getApplication(): Application = AppConfigDelegate.getApplication()
    @JvmStatic fun getAppContext(): Context = AppConfigDelegate.getContext()
    @JvmStatic fun getContext(): Context = AppConfigDelegate.getContext()
    @JvmStatic fun getMainHandler(): Handler = handler

    /** True while this install has not passed the privacy dialog (the first launch). */
    @JvmStatic fun isFirstActive(): Boolean = ErAppConfigDelegate.isFirstUse
}
