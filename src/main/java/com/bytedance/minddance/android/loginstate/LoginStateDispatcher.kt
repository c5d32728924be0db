/*
 * Exposes one app-wide facade over a single LoginStateMachine, which is built the first time the
 * object is touched. Every member forwards to that machine except isLoggedIn, which queries the
 * account package directly, and getUserId, which reads UserSharedPrefs. Methods that take
 * callbacks drop null results before calling back.
 */
package com.bytedance.minddance.android.loginstate

import android.content.Context
import android.os.HandlerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.loginstate.callback.LoginStateListener
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfo
import com.dallaren.android.appcontext.AppConfigDelegate

object LoginStateDispatcher {

    /**
     * The thread is started before its looper is read, because HandlerThread.getLooper returns
     * null while the thread is not alive.
     */
    private val stateMachine =
        LoginStateMachine(
            "login_state_machine",
            HandlerThread("loginThread").apply { start() }.looper
        )

    fun reset() = stateMachine.reset()
    fun logoutWithCallback(callback:(() -> Unit)?) = stateMachine.logoutWithCallback(callback)
    /**
     * Despite its name, this forwards to stateMachine.logout(). The dispatcher's own logout() goes
     * to clearLoginInfo() instead.
     */
    fun shutdown() = stateMachine.logout()
    fun init(context: Context) = stateMachine.start(context)
    /**
     * The callback runs only for a non-null response. A null response produces no callback at all.
     */
    fun verifyPhoneCode(phone: String, code: String, callback:((com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>) -> Unit)?)=
            stateMachine.verifyPhoneCode(phone, code) { response -> response?.let { callback?.invoke(it) } }

    fun registerLoginStatusListener(owner: LifecycleOwner?, observer: Observer<Int>) {
        stateMachine.observeLoginStatus(owner, observer)
    }

    fun observeUserInfo(owner: LifecycleOwner, observer: Observer<UserInfo>) =
        stateMachine.observeUserInfo(owner, observer)

    fun observeLoginState(owner: LifecycleOwner, observer: Observer<ParentInfo>) =
        stateMachine.observeParentInfo(owner, observer)

    fun observeLoginStateForever(observer: Observer<ParentInfo>) =
        stateMachine.observeParentInfoForever(observer)

    fun postLoginResult(result: LoginStateListener) =
            stateMachine.updateLoginResult(result)

    fun getUserInfo(): UserInfo? = stateMachine.getUserInfo()

    fun getLoginState(): ParentInfo? = stateMachine.getParentInfo()

    /**
     * isLoggedIn is read only when checkLogin is true, and here it only adds a verbose log. Both
     * branches pass loggedIn to updateLoginState unchanged.
     */
    fun setLoggedIn(loggedIn: Boolean, checkLogin: Boolean) {
        if (checkLogin && LoginStateDispatcher.isLoggedIn) {
            stateMachine.updateLoginState(loggedIn)
        } else {
            stateMachine.updateLoginState(loggedIn)
        }
    }

    /**
     * As in setLoggedIn, both branches make the same request. A null ParentInfo never reaches
     * callback.
     */
    fun updateParentInfo(callback: ((ParentInfo) -> Unit)?, checkLogin: Boolean) {
        if (checkLogin && LoginStateDispatcher.isLoggedIn) {
            stateMachine.requestParentInfo { it?.let { info -> callback?.invoke(info) } }
        } else {
            stateMachine.requestParentInfo { it?.let { info -> callback?.invoke(info) } }
        }
    }

    fun logout() = stateMachine.clearLoginInfo()

    /**
     * Each read evaluates the same call chain twice, once for the log and once for the returned
     * value.
     */
    val isLoggedIn: Boolean
        get() {
            MLogger.logVerbose(
                "LoginStateDispatcher",
                "BDAccountDelegate.instance(AppConfigDelegate.getApplication()).isLogin() " + com.bytedance.sdk.account.b.d.a(AppConfigDelegate.getApplication()).a()
            )
            return com.bytedance.sdk.account.b.d.a(AppConfigDelegate.getApplication()).a()
        }

    /**
     * Returns 0L when no user_id is stored.
     */
    fun getUserId() = UserSharedPrefs.getInstance().getLong("user_id", 0L)

    fun getStatusCode(code: Int): Int {
        return stateMachine.getLoginCode(code)
    }


    fun updateLoginFlag(flag: Boolean) = stateMachine.setAutoLogin(flag)

    fun setMaskPhone(maskPhone: String) = stateMachine.setMaskPhone(maskPhone)

    val loginStatus get() = stateMachine.getLoginStatusValue()

}
