/*
 * A stateless singleton that serves as the IUserInfo service. It forwards almost every call
 * straight to UserManager and returns its result unchanged. The two exceptions read the default
 * preferences: the permission-agreement flag through PrefsHelper, and the session string taken
 * directly from the preference store. Login state, user and parent info, and their LiveData
 * streams all live in UserManager, so callers of this object and of UserManager see the same data.
 */
package com.bytedance.minddance.android.app.service

import androidx.lifecycle.LiveData

import com.bytedance.minddance.android.common.storage.prefs.PrefsHelper
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.user.IUserInfo
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfo
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.sdk.account.api.a.d

import kotlin.jvm.JvmStatic

object UserInfoImpl : IUserInfo {

  /**
   * Returns the object itself, so every caller of this factory gets the same shared instance.
   */
  @JvmStatic
  @ServiceImplFactory
  fun getInst(): UserInfoImpl = this

  override fun isUserAgreePermission(): Boolean {
    return PrefsHelper.isUserAgreePermission()
  }

  override fun getUid(): Long {
    return UserManager.getUid()
  }

  override fun isLogin(): Boolean {
    return UserManager.isLogin()
  }

  override fun getUserInfoLiveData(): LiveData<UserInfo> {
    return UserManager.getUserInfoLiveData()
  }

  override fun getParentInfoLiveData(): LiveData<ParentInfo> {
    return UserManager.getParentInfoLiveData()
  }

  override fun getLoginStatusLiveData(): LiveData<Int> {
    return UserManager.getLoginStatusLiveData()
  }

  override fun clearUserInfo() {
     UserManager.clearUserInfo()
  }

  override fun loginOut(callback: () -> Unit) {
    UserManager.logout(callback)
  }

  override fun getStudentUid(): String? {
    return UserManager.getStudentUid()
  }

  /**
   * The callback is optional and goes to UserManager unchanged; this object does not handle a null
   * callback itself.
   */
  override fun quickLogin(phoneNumber: String, code: String,
                          callback: ((d<com.bytedance.sdk.account.e.a.d>) -> Unit)?) {
    UserManager.quickLogin(phoneNumber,code,callback)

  }

  override fun increasePointCount(count: Int): Int {
   return UserManager.increasePointCount(count)
  }

  override fun fetchUserInfo(isAutoLogin: Boolean) {
    UserManager.fetchUserInfo(isAutoLogin)
  }
  /**
   * Always passes false as UserManager's first flag, so callers of this method cannot choose that
   * option; the callback may be null.
   */
  override fun fetchParentInfo(callback: ((ParentInfo) -> Unit)?) {
    UserManager.fetchParentInfo(false, callback)
  }

  /**
   * Reads the session string from the default preferences under "session_key" instead of asking
   * UserManager.
   */
  override fun getUserSession(): String? {
    return PrefsHelper.getDefaultPrefs()
      .getString("session_key", "")
  }

  override fun getUserType(): Int? {
    return UserManager.getUserType()
  }

  override fun saveLoginInfo(phoneNumber: String, data: com.bytedance.sdk.account.h.a_2?) {
    UserManager.saveLoginInfo(phoneNumber,data)
  }

  override fun parentLogin(callback: () -> Unit) {
    UserManager.parentLogin(callback)
  }



}
