/*
 * Declares the operations a login implementation supplies: reading a nullable status, logging out,
 * logging in with a phone number and code, and observing status changes. Both callbacks default to
 * null.
 */
package com.bytedance.minddance.android.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.IService
import com.bytedance.sdk.account.api.a.d

interface LoginApi : IService {
    fun getLoginStatus(): Int?

    fun loginOut(callback:(() -> Unit)? = null)

    fun quickLogin(phoneNumber: String,
                   code:String,
                   callback:((d<com.bytedance.sdk.account.e.a.d>) -> Unit)? = null)

    fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>)
}
