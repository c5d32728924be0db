package com.bytedance.minddance.android.common.app

import android.app.Application
import android.os.Handler
import com.dallaren.android.appcontext.AppConfigDelegate

/** The running application under the name some callers use, as BaseApplication.inst. */
object BaseApplication {
    @JvmStatic val inst: Application
        get() = AppConfigDelegate.getApplication()

    @JvmStatic val handler: Handler
        get() = AppHolder.getMainHandler()
}
