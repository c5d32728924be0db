/*
 * Implements IUserInfo as a singleton that forwards almost every call to LoginStateDispatcher, and
 * reads consent and the session key from UserSharedPrefs. Profile lookups such as getStudentUid
 * and getUserType read the cached UserInfo and return null when none is loaded. Parent-info
 * listeners are routed to the dispatcher's login-state observers. onSessionExpires clears web
 * cookies, shuts the dispatcher down and then opens the login route.
 */
package com.bytedance.minddance.android.userinfo

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.user.IUserInfo
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfo
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i

object UserInfoImpl : IUserInfo {

    /**
     * Serves as the static factory for the service-manager annotation. It returns this same
     * object, so every lookup gets one shared instance.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): UserInfoImpl {
        return this
    }

    /**
     * Treats permission as agreed exactly when UserSharedPrefs reports that this is not the first
     * use.
     */
    override fun isUserAgreePermission(): Boolean {
        return UserSharedPrefs.isNotFirstUse()
    }

    override fun getUid(): Long {
        return LoginStateDispatcher.getUserId()
    }

    override fun isLogin(): Boolean {
        return LoginStateDispatcher.isLoggedIn
    }

    override fun clearUserInfo() {
        LoginStateDispatcher.logout()
    }

    override fun getStudentUid(): String? {
        return LoginStateDispatcher.getUserInfo()?.id
    }

    /**
     * Passes count straight to getStatusCode and returns that result unchanged.
     */
    override fun increasePointCount(count: Int): Int {
        return LoginStateDispatcher.getStatusCode(count)
    }

    override fun fetchUserInfo(isAutoLogin: Boolean, needLogin: Boolean) {
        // Hands both flags to setLoggedIn unchanged.
        LoginStateDispatcher.setLoggedIn(isAutoLogin, needLogin)
    }

    override fun fetchParentInfo(
        callback: ((ParentInfo) -> Unit)?,
        showToastWhenNull: Boolean
    ) {
        LoginStateDispatcher.updateParentInfo(callback, showToastWhenNull)
    }

    override fun getUserSession(): String? {
        // Reads "session_key" with an empty default, so a missing key yields that default rather
        // than null.
        return UserSharedPrefs.getInstance().getString("session_key", "")
    }

    override fun getUserType(): Int? {

        // Gives the status field of the cached student, or null when no UserInfo is loaded.
        return LoginStateDispatcher.getUserInfo()?.status
    }

    override fun registerCurrentUserInfoListener(
        owner: LifecycleOwner,
        observer: Observer<UserInfo>
    ) {
        LoginStateDispatcher.observeUserInfo(owner, observer)
    }

    override fun registerParentInfoListener(
        owner: LifecycleOwner,
        observer: Observer<ParentInfo>
    ) {
        // Parent listeners are attached through observeLoginState, so they receive the ParentInfo
        // values that the dispatcher publishes there.
        LoginStateDispatcher.observeLoginState(owner, observer)
    }

    override fun registerParentInfoListenerForever(observer: Observer<ParentInfo>) {
        LoginStateDispatcher.observeLoginStateForever(observer)
    }

    override fun getUserInfo(): UserInfo? {
        return LoginStateDispatcher.getUserInfo()
    }

    override fun getParentInfo(): ParentInfo? {
        return LoginStateDispatcher.getLoginState()
    }

    override fun saveMaskPhone(maskPhone: String) {
        LoginStateDispatcher.setMaskPhone(maskPhone)
    }

    override fun onSessionExpires(context: Context) {
        //清除所有Cookie
        CookieManager.getInstance().removeAllCookies(null)
        // removeAllCookies runs asynchronously and gets no callback here. The dispatcher shutdown
        // follows, and navigation comes last, with SINGLE_TOP and CLEAR_TOP so an existing login
        // screen is reused and the activities above it are closed.
        LoginStateDispatcher.shutdown()
        //跳转登录页
        i.a(context, "//login/main").b(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .a()
    }

    override fun setUserInfoComplete(isComplete: Boolean) {
        // Forwards isComplete unchanged to updateLoginFlag.
        LoginStateDispatcher.updateLoginFlag(isComplete)
    }
}
