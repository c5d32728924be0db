/*
 * Implements IErUserInfo by delegating to UserInfoDelegate for profile, session and point data,
 * and to LoginDelegate for logout and login status. Most calls pass straight through. The
 * parent-info methods turn the delegate's object into either a JSON string or a nullable pay
 * status, and the point listener wraps the caller's observer in a user-info observer that forwards
 * only the point.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.common.serialize.JsonUtils
import com.bytedance.minddance.android.er.platform.api.IErUserInfo
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate

object ErUserInfoImpl : IErUserInfo {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override fun isUserAgreePermission(): Boolean = UserInfoDelegate.isUserAgreePermission()

    override fun getUid(): Long = UserInfoDelegate.getUid()

    override fun isLogin(): Boolean = UserInfoDelegate.isLogin()

    // Opens the login page through the router
    override fun goLogin() {
        i.a(AppConfigDelegate.application, "//login/main").a()
    }

    override fun clearUserInfo() {
        UserInfoDelegate.clearUserInfo()
    }

    override fun loginOut(callback: (() -> Unit)?) {
        LoginDelegate.loginOut(callback)
    }

    override fun getStudentUid() = UserInfoDelegate.getStudentUid()

    override fun increasePointCount(count :Int) = UserInfoDelegate.increasePointCount(count)

    override fun fetchUserInfo(isAutoLogin: Boolean, needLogin: Boolean) {
        UserInfoDelegate.fetchUserInfo(isAutoLogin, needLogin)
    }

    override fun getUserSession() = UserInfoDelegate.getUserSession()

    override fun getUserType() = UserInfoDelegate.getUserType()

    /**
     * The owner may be null here, whereas the point listener below requires one.
     */
    override fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>) {
        LoginDelegate.registerLoginStatusListener(owner, observer)
    }

    override fun saveMaskPhone(maskPhone: String) {
        UserInfoDelegate.saveMaskPhone(maskPhone)
    }

    override fun getLoginStatus() = LoginDelegate.getLoginStatus()

    override fun setUserInfoComplete(isComplete: Boolean) {
        UserInfoDelegate.setUserInfoComplete(isComplete)
    }

    override fun onSessionExpires(context: Context) {
        UserInfoDelegate.onSessionExpires(context)
    }

    override fun registerCurrentUserInfoListenerByPoint(owner: LifecycleOwner, observer: Observer<Int>) {
        // The wrapper forwards only the point on each user-info change. When the user info is
        // null, the caller's observer receives null.
        UserInfoDelegate.registerCurrentUserInfoListener(owner, Observer {
            observer.onChanged(it?.point)
        })
    }

    override fun getPoint(): Int? {
        // Returns null when no user info is loaded.
        return UserInfoDelegate.getUserInfo()?.point
    }

    override fun getParentInfo(): String? {
        val parentInfo = UserInfoDelegate.getParentInfo()
        // With no parent info the result is null, not a serialized null. Otherwise JsonUtils
        // serializes the whole object.
        return if(parentInfo == null){
            null
        }else{
            JsonUtils.toJson(parentInfo)
        }
    }

    override fun getPayStatus(): Int?{
        // Parent info is read anew on each call, and the result is null when the delegate has
        // none.
        return UserInfoDelegate.getParentInfo()?.getPayStatus()
    }

    // Hands the fetched parent info to the callback as JSON
    override fun fetchParentInfo(callback: ((String?)->Unit)?, shouldInBg: Boolean) {
        // shouldInBg is forwarded unchanged. If the callback itself is null, the fetched result is
        // dropped.
        UserInfoDelegate.fetchParentInfo({
            // A missing result is passed on as null instead of being serialized.
            if(it == null){
                callback?.invoke(null)
            }else{
                callback?.invoke(JsonUtils.toJson(it))
            }
        }, shouldInBg)
    }


}
