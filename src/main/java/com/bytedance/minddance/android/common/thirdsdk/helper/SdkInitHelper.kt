package com.bytedance.minddance.android.common.thirdsdk.helper

import android.app.Application
import com.bytedance.minddance.android.mine.router.LoginInterceptor
import com.bytedance.router.SmartRouter

/**
 * Sets up the router: its route table, and the interceptor that sends routes needing login to the
 * login page first.
 */
object SdkInitHelper {
    @JvmStatic
    fun init(application: Application) {
        SmartRouter.init(application)
        SmartRouter.addInterceptor(LoginInterceptor())
    }
}
