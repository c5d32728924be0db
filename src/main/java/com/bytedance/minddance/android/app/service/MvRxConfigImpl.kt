/*
 * Gives the MVRX layer a fixed non-debug flag and uses the application from AppConfigDelegate as
 * its context.
 */
package com.bytedance.minddance.android.app.service

import android.content.Context
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig

class MvRxConfigImpl : IMvRxConfig {
    override fun isDebug(): Boolean {
        return false
    }

    override fun getContext(): Context {
        return AppConfigDelegate.getApplication()
    }
}
