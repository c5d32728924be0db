/*
 * Declares an IService contract whose getters return ids, a session string, UserInfo and
 * ParentInfo, next to fetch, clear and observer-registration calls; UserInfoDelegate in this
 * package implements it by forwarding.
 */
package com.bytedance.minddance.android.user

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.IService

/**
 * 用户信息以及登录态
 */
interface IUserInfo : IService {
    /**
     * user相关的接口
     */
    fun getUid(): Long

    fun getStudentUid(): String?

    fun getUserType(): Int?

    fun isLogin(): Boolean

    fun getUserSession(): String?

    fun onSessionExpires(context: Context)

    /**
     * Both flags default to false; implementations inherit these defaults because Kotlin overrides
     * cannot redeclare them.
     */
    fun fetchUserInfo(isAutoLogin: Boolean = false, needLogin: Boolean = false)

    fun getUserInfo(): UserInfo?

    fun getParentInfo(): ParentInfo?

    fun setUserInfoComplete(isComplete: Boolean)

    fun clearUserInfo()

    fun registerCurrentUserInfoListener(owner: LifecycleOwner, observer: Observer<UserInfo>)
    fun registerParentInfoListener(owner: LifecycleOwner, observer: Observer<ParentInfo>)
    fun registerParentInfoListenerForever(observer: Observer<ParentInfo>)

    fun increasePointCount(count: Int): Int

    fun saveMaskPhone(maskPhone: String)

    /**
     * callback may be null and defaults to null; force defaults to false.
     */
    fun fetchParentInfo(callback: ((ParentInfo) -> Unit)? = null, force: Boolean = false)

    fun isUserAgreePermission(): Boolean
}
