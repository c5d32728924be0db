/*
 * Runs the account work around shared state: student and parent info are fetched from UserInfoApi
 * on the io scheduler and held in LiveData that screens observe, while the login flag, account and
 * phone live in UserSharedPrefs. Code login and one-key login go through the account SDK and
 * report through per-call lambdas. One-key login also reports to the one Result set with
 * updateLoginResult. Logging out clears the stored ids and posts null to both LiveData, so
 * observers must accept null.
 */
package com.bytedance.minddance.android.loginstate

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager
import com.bytedance.minddance.android.service.common.response.ResponseUtils
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfo
import com.bytedance.minddance.android.userinfo.UserInfoApi
import com.bytedance.sdk.account.api.response.LoginByTicketResponse
import com.bytedance.sdk.account.platform.BaseAuthPlatform
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekScheduler

/**
 * The login work the state machine drives: code and one-key login through the account SDK, the
 * stored account (user id, session, phone), and the student and parent info from the backend.
 */
class LoginManager {

    /**
     * Gets each one-key login outcome after that call's own lambda has run; the argument for the
     * other outcome is always passed as null.
     */
    interface Result {
        fun onLoginResult(statusResponse: LoginByTicketResponse?, errorResponse: AuthorizeErrorResponse?)
    }

    /**
     * Written with postValue, so a fetch can set it from a background thread. Observers get the
     * value later on the main thread, and several posts before then deliver only the last.
     */
    private val userInfo = MutableLiveData<UserInfo>()
    private val parentInfo = MutableLiveData<ParentInfo>()
    /**
     * Only one listener is held, and updateLoginResult replaces any earlier one.
     */
    private var loginResult: Result? = null
    /**
     * Lets logout run its callback on the main thread, whatever thread the SDK finishes on.
     */
    private val main = Handler(Looper.getMainLooper())

    private val prefs get() = UserSharedPrefs.getInstance()

    /** Whether a stored login is taken up at start (off while the user's info is left unfinished). */
    val isInitLogin: Boolean
        get() = prefs.getBoolean(KEY_INIT_LOGIN, true)

    /** Monkey runs log in with the test account named in the manifest. */
    val isMonkeyAutoLogin: Boolean
        get() = com.bytedance.common.utility.a.a.a(AppConfigDelegate.application, "AUTO_TEST_ACCOUNT").isNotBlank()

    /**
     * Writes the flag that isInitLogin reads; until this is first called, isInitLogin reports
     * true.
     */
    fun setAutoLogin(open: Boolean) = prefs.defaultStore.putBoolean(KEY_INIT_LOGIN, open)

    fun setMaskPhone(maskPhone: String) = prefs.defaultStore.putString("mask_phone", maskPhone)

    /** Adds count points to the student held and returns the new total. */
    fun getLoginCode(typeCode: Int): Int {
        // With no student held yet, nothing is added or posted and 0 comes back.
        val info = userInfo.value ?: return 0
        // The held object is changed in place, so getUserInfo sees the new total before the post
        // reaches observers; for example, 10 points plus typeCode 5 returns 15.
        info.point += typeCode
        userInfo.postValue(info)
        return info.point
    }

    fun observeUserInfo(owner: LifecycleOwner, observer: Observer<UserInfo>) = userInfo.observe(owner, observer)

    fun observeParentInfo(owner: LifecycleOwner, observer: Observer<ParentInfo>) = parentInfo.observe(owner, observer)

    fun observeParentInfoForever(observer: Observer<ParentInfo>) = parentInfo.observeForever(observer)

    fun getUserInfo(): UserInfo? = userInfo.value

    fun getParentInfo(): ParentInfo? = parentInfo.value

    fun updateLoginResult(result: Result) {
        loginResult = result
    }

    /**
     * needInitLogin is only written to the log. Success needs both a success response and non-null
     * data; any other answer, or a thrown error, calls failBlock instead. There is no observeOn,
     * so neither block is moved to the main thread.
     */
    fun fetchUserInfo(
        needInitLogin: Boolean,
        successBlock: ((UserInfo?) -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        MLogger.logVerbose(TAG, "fetchUserInfo needInitLogin=$needInitLogin")
        UserInfoApi.createApi().getStudentInfo()
            .subscribeOn(PrekScheduler.io())
            .subscribe({ response ->
                if (ResponseUtils.isSuccess(response) && response.data != null) {
                    userInfo.postValue(response.data)
                    successBlock?.invoke(response.data)
                } else {
                    failBlock?.invoke()
                }
            }, {
                MLogger.logErrorWithThrowable(TAG, "fetchUserInfo", it)
                failBlock?.invoke()
            })
    }

    /**
     * Same flow as fetchUserInfo, but it feeds parentInfo.
     */
    fun fetchParentInfo(
        needInitLogin: Boolean,
        successBlock: ((ParentInfo?) -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        MLogger.logVerbose(TAG, "fetchParentInfo needInitLogin=$needInitLogin")
        UserInfoApi.createApi().getParentInfo()
            .subscribeOn(PrekScheduler.io())
            .subscribe({ response ->
                if (ResponseUtils.isSuccess(response) && response.data != null) {
                    parentInfo.postValue(response.data)
                    successBlock?.invoke(response.data)
                } else {
                    failBlock?.invoke()
                }
            }, {
                MLogger.logErrorWithThrowable(TAG, "fetchParentInfo", it)
                failBlock?.invoke()
            })
    }

    fun quickLogin(
        mobile: String,
        code: String,
        success: (com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>?) -> Unit,
        fail: (com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>?) -> Unit
    ) {
        // response.a picks the branch. On failure a toast is shown before fail runs: the network
        // string when response.c is -12, the general failure string otherwise.
        com.bytedance.sdk.account.b.d.b(AppConfigDelegate.application).quickLogin(mobile, code) { response ->
            if (response.a) {
                success(response)
            } else {
                val res = AppConfigDelegate.application.resources
                showToastText(
                    res.getString(if (response.c == -12) R.string.login_network_error else R.string.login_fail_hint)
                )
                fail(response)
            }
        }
    }

    fun oneKeyLogin(
        context: Context,
        success: (LoginByTicketResponse?) -> Unit,
        fail: (AuthorizeErrorResponse?) -> Unit
    ) {
        OneKeyLoginManager.oneKeyLogin(object : BaseAuthPlatform(context) {
            // The caller's lambda runs before the shared Result, so the caller sees the outcome
            // first.
            override fun onLoginByTicket(loginByTicketResponse: LoginByTicketResponse?) {
                success(loginByTicketResponse)
                loginResult?.onLoginResult(loginByTicketResponse, null)
            }

            override fun onAuthorizeError(errorResponse: AuthorizeErrorResponse?) {
                fail(errorResponse)
                loginResult?.onLoginResult(null, errorResponse)
            }
        })
    }

    /** Keeps the signed-in account: its user id and session, and the phone it logged in with. */
    fun saveAccountInfo(phone: String, account: com.bytedance.sdk.account.h.a_2?) {
        val store = prefs.defaultStore
        // A null account leaves the stored user id and session as they were, and an empty phone
        // keeps the phone saved before.
        account?.let {
            store.putLong("user_id", it.userId)
            store.putString("session_key", it.sessionKey)
        }
        if (phone.isNotEmpty()) {
            store.putString("save_login_phone", phone)
        }
    }

    /**
     * Once the SDK is done: the stored login is cleared, block runs on the SDK's thread, and then
     * callback is posted to the main thread.
     */
    fun logout(callback: (() -> Unit)?, block: () -> Unit) {
        com.bytedance.sdk.account.b.d.b(AppConfigDelegate.application).logout(Runnable {
            clearLoginInfo()
            block()
            main.post { callback?.invoke() }
        })
    }

    fun clearLoginInfo() {
        // Only the id and session are removed; the saved login phone, the mask phone and the
        // init_login flag stay.
        prefs.defaultStore.remove("user_id", "session_key")
        com.bytedance.sdk.account.b.d.a(AppConfigDelegate.application).a(false)
        // Once the posts run, observers of both LiveData receive null and getUserInfo and
        // getParentInfo return null.
        userInfo.postValue(null)
        parentInfo.postValue(null)
    }

    companion object {
        private const val TAG = "LoginManager"
        private const val KEY_INIT_LOGIN = "init_login"
    }
}
