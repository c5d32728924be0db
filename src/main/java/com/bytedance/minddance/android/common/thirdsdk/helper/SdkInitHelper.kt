package com.bytedance.minddance.android.common.thirdsdk.helper

import android.app.Application
import com.bytedance.router.SmartRouter

/**
 * Starts the route table (SmartRouter) with the application, so //host/path links open their screens.
 */
object SdkInitHelper {
    @JvmStatic
    fun init(application: Application) {
        SmartRouter.init(application)
    }
}
