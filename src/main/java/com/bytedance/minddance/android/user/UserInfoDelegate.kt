/*
 * Gives one global IUserInfo that forwards every interface call to an instance obtained once, when
 * the object is first initialized. Each method first hands its arguments to PatchProxy together
 * with changeQuickRedirect. If the proxy reports the call as supported, the method returns the
 * proxy's result, or simply returns for Unit methods, without touching the delegate. Otherwise it
 * calls the same method on the delegate with unchanged arguments and returns that result.
 */
package com.bytedance.minddance.android.user

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object UserInfoDelegate : IUserInfo {

    /**
     * Obtained by passing IUserInfo::class to a.a.a, then asserted non-null with !! and cast. A
     * null or non-IUserInfo result throws while the object initializes, so the failure shows up on
     * the first access to UserInfoDelegate.
     */
    private val delegate = com.bytedance.news.common.service.manager.a.a.a(IUserInfo::class)!! as IUserInfo

    override fun getUid(): Long {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12420)
        if (result.isSupported)
            // The patch result arrives as Any and is cast to the declared return type, so a patch
            // result of any other type throws ClassCastException here.
            return result.result as Long
        else {
            return delegate.getUid()
        }
    }

    override fun getStudentUid(): String? {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12419)
        if (result.isSupported)
            // Casting to String? lets a null patch result come back as null.
            return result.result as String?
        else {
            return delegate.getStudentUid()
        }
    }

    override fun getUserType(): Int? {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12423)
        if (result.isSupported)
            return result.result as Int?
        else {
            return delegate.getUserType()
        }
    }

    override fun isLogin(): Boolean {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12425)
        if (result.isSupported)
            return result.result as Boolean
        else {
            return delegate.isLogin()
        }
    }

    override fun getUserSession(): String? {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12422)
        if (result.isSupported)
            return result.result as String?
        else {
            return delegate.getUserSession()
        }
    }

    /**
     * For Unit methods like this one, a supported proxy call ends the method, so the delegate is
     * not called at all.
     */
    override fun onSessionExpires(context: Context) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 12427).isSupported)
            return
        else {
            delegate.onSessionExpires(context)
        }
    }

    /**
     * Booleans go to PatchProxy as bytes 1 or 0, so isAutoLogin = true with needLogin = false
     * gives [1, 0]. The defaults come from IUserInfo, so a call with no arguments passes false and
     * false.
     */
    override fun fetchUserInfo(isAutoLogin: Boolean, needLogin: Boolean) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>((if (isAutoLogin) 1 else 0).toByte(), (if (needLogin) 1 else 0).toByte()), this, changeQuickRedirect, false, 12417).isSupported)
            return
        else {
            delegate.fetchUserInfo(isAutoLogin, needLogin)
        }
    }

    override fun getUserInfo(): UserInfo? {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12421)
        if (result.isSupported)
            return result.result as UserInfo?
        else {
            return delegate.getUserInfo()
        }
    }

    override fun getParentInfo(): ParentInfo? {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12418)
        if (result.isSupported)
            return result.result as ParentInfo?
        else {
            return delegate.getParentInfo()
        }
    }

    override fun setUserInfoComplete(isComplete: Boolean) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>((if (isComplete) 1 else 0).toByte()), this, changeQuickRedirect, false, 12432).isSupported)
            return
        else {
            delegate.setUserInfoComplete(isComplete)
        }
    }

    override fun clearUserInfo() {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12415).isSupported)
            return
        else {
            delegate.clearUserInfo()
        }
    }

    /**
     * owner and observer go to both PatchProxy and the delegate unchanged.
     */
    override fun registerCurrentUserInfoListener(owner: LifecycleOwner, observer: Observer<UserInfo>) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(owner, observer), this, changeQuickRedirect, false, 12428).isSupported)
            return
        else {
            delegate.registerCurrentUserInfoListener(owner, observer)
        }
    }

    override fun registerParentInfoListener(owner: LifecycleOwner, observer: Observer<ParentInfo>) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(owner, observer), this, changeQuickRedirect, false, 12429).isSupported)
            return
        else {
            delegate.registerParentInfoListener(owner, observer)
        }
    }

    /**
     * count is boxed into the argument array, and the returned Int is whatever the patch or the
     * delegate returns, unchanged here.
     */
    override fun increasePointCount(count: Int): Int {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(count), this, changeQuickRedirect, false, 12424)
        if (result.isSupported)
            return result.result as Int
        else {
            return delegate.increasePointCount(count)
        }
    }

    override fun saveMaskPhone(maskPhone: String) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(maskPhone), this, changeQuickRedirect, false, 12431).isSupported)
            return
        else {
            delegate.saveMaskPhone(maskPhone)
        }
    }

    /**
     * callback may be null, so the argument array is Array<Any?>; force goes to PatchProxy as byte
     * 1 or 0 but reaches the delegate as a Boolean.
     */
    override fun fetchParentInfo(callback: ((ParentInfo) -> Unit)?, force: Boolean) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any?>(callback, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 12416).isSupported)
            return
        else {
            delegate.fetchParentInfo(callback, force)
        }
    }

    /**
     * Unlike the two register methods above, this takes no LifecycleOwner; the observer is
     * forwarded as is.
     */
    override fun registerParentInfoListenerForever(observer: Observer<ParentInfo>) {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(observer), this, changeQuickRedirect, false, 12430).isSupported)
            return
        else {
            delegate.registerParentInfoListenerForever(observer)
        }
    }

    override fun isUserAgreePermission(): Boolean {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12426)
        if (result.isSupported)
            return result.result as Boolean
        else {
            return delegate.isUserAgreePermission()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
