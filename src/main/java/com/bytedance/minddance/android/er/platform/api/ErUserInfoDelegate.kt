/*
 * Gives the rest of the app one fixed entry point for user state: session, IDs, points, pay and
 * login status, login and logout flows, and observers. Every call is answered by the
 * implementation resolved on first use of the singleton. No value is stored here, so each getter
 * reflects the delegate's current state.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.a.a

object ErUserInfoDelegate : IErUserInfo{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErUserInfo::class)!!

    override fun getPoint(): Int? = delegate.getPoint()
    override fun getUserSession(): String? = delegate.getUserSession()
    override fun getUserType(): Int? = delegate.getUserType()
    override fun getUid(): Long = delegate.getUid()
    override fun isUserAgreePermission() = delegate.isUserAgreePermission()
    override fun getStudentUid(): String? = delegate.getStudentUid()
    override fun getLoginStatus(): Int? = delegate.getLoginStatus()
    override fun getPayStatus(): Int? = delegate.getPayStatus()
    override fun getParentInfo(): String? = delegate.getParentInfo()
    override fun isLogin(): Boolean = delegate.isLogin()
    /**
     * The returned count comes from the delegate; no arithmetic happens here.
     */
    override fun increasePointCount(count: Int): Int
        = delegate.increasePointCount(count)

    override fun saveMaskPhone(maskPhone: String) = delegate.saveMaskPhone(maskPhone)

    override fun goLogin() = delegate.goLogin()

    /**
     * The owner is nullable here but required by the point listener below, so only this
     * registration accepts a missing lifecycle owner.
     */
    override fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>)
        = delegate.registerLoginStatusListener(owner, observer)


    /**
     * A null logout callback is forwarded as given.
     */
    override fun loginOut(oNLogout:(()->Unit)?)
    = delegate.loginOut(oNLogout)


    override fun setUserInfoComplete(isComplete: Boolean) = delegate.setUserInfoComplete(isComplete)


    override fun clearUserInfo() = delegate.clearUserInfo()

    override fun registerCurrentUserInfoListenerByPoint(owner: LifecycleOwner, observer: Observer<Int>)
        = delegate.registerCurrentUserInfoListenerByPoint(owner, observer)

    override fun fetchUserInfo(isAutoLogin: Boolean, needLogin: Boolean) {
        delegate.fetchUserInfo(isAutoLogin, needLogin)
    }

    override fun onSessionExpires(context: Context)
        = delegate.onSessionExpires(context)

    /**
     * The nullable callback and the renewal flag go to the delegate unchanged.
     */
    override fun fetchParentInfo(callback: ((String?) -> Unit)?, isRenewal: Boolean) {
        delegate.fetchParentInfo(callback, isRenewal)
    }
}
