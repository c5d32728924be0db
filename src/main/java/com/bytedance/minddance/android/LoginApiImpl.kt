/*
 * Singleton implementation of LoginApi that passes each call, with its arguments unchanged, to
 * LoginStateDispatcher and holds no state of its own.
 */
package com.bytedance.minddance.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.login.LoginApi
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object LoginApiImpl : LoginApi {

    /**
     * Returns the object itself, so every lookup through this factory yields the one shared
     * instance.
     */
    @ServiceImplFactory
    @JvmStatic
    fun getInst(): LoginApiImpl {
        return this
    }

    override fun loginOut(callback: (() -> Unit)?) {
        LoginStateDispatcher.logoutWithCallback(callback)
    }

    override fun quickLogin(
        phoneNumber: String,
        code: String,
        callback: ((response: com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>) -> Unit)?
    ) {
        LoginStateDispatcher.verifyPhoneCode(phoneNumber, code, callback)
    }

    /**
     * Reads the dispatcher's current value on every call, with no caching here.
     */
    override fun getLoginStatus(): Int? {
        return LoginStateDispatcher.loginStatus
    }

    /**
     * The owner, null or not, and the observer are handed to the dispatcher as they are.
     */
    override fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>) {
        LoginStateDispatcher.registerLoginStatusListener(owner, observer)
    }
}
