/*
 * Gives callers one singleton object that implements LoginApi by passing each argument, unchanged,
 * to an implementation that is looked up once.
 */
package com.bytedance.minddance.android.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.a.a
import com.bytedance.sdk.account.api.a.d

/**
 * Forwards every call to the LoginApi implementation registered with the service manager.
 */
object LoginDelegate: LoginApi {

    /**
     * The lookup runs on the first access to the object. If it returns null, the !! makes that
     * first access throw NullPointerException, so the methods below never check delegate.
     */
    private val delegate = a.a(LoginApi::class)!!

    override fun getLoginStatus(): Int? = delegate.getLoginStatus()


    /**
     * An override cannot redeclare a default value, so callers can still omit callback here
     * because LoginApi supplies null.
     */
    override fun loginOut( callback: (() -> Unit)?) {
        delegate.loginOut(callback)
    }

    override fun quickLogin(phoneNumber: String, code: String, callback: ((d<com.bytedance.sdk.account.e.a.d>) -> Unit)?) {
        delegate.quickLogin(phoneNumber, code, callback)
    }

    override fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>) {
        delegate.registerLoginStatusListener(owner, observer)
    }
}
