/*
 * Declares the current user's account service: fetching and clearing user info, uid and session
 * getters, login and logout, parent info, points, and lifecycle-bound observers for points and
 * login status.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.IService

interface IErUserInfo : IService {
    fun clearUserInfo()

    fun fetchUserInfo(isAutoLogin: Boolean, needLogin: Boolean)

    fun getUid(): Long

    fun getUserSession(): String?

    fun getStudentUid(): String?

    fun getUserType(): Int?

    fun setUserInfoComplete(isComplete: Boolean)

    // 是否登录过
    fun isLogin(): Boolean

    fun isUserAgreePermission(): Boolean

    fun getPayStatus(): Int?

    /**
     * 家长锁暂存信息,方便底层判断
     */
    fun getParentInfo(): String?

    fun fetchParentInfo(callback: ((parentInfo: String?) -> Unit)? = null, forceRefresh: Boolean = false)

    fun goLogin()

    /**
     * The logout callback is nullable and takes no arguments.
     */
    fun loginOut(callback: (() -> Unit)?)

    fun onSessionExpires(context: Context)

    fun getLoginStatus(): Int?

    fun increasePointCount(count: Int): Int
    fun getPoint(): Int?
    fun saveMaskPhone(maskPhone: String)

    /**
     * Unlike registerLoginStatusListener, this method requires a non-null lifecycle owner.
     */
    fun registerCurrentUserInfoListenerByPoint(owner: LifecycleOwner, observer: Observer<Int>)

    fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>)
}
