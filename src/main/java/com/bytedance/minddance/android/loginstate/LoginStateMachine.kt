/*
 * Runs login as a hierarchical, message-driven state machine on the given Looper. Public methods
 * queue events, and the nested state classes react to them in handleMessage and run their side
 * effects in prepare when entered. Startup picks one of three paths: logged in, isMonkeyAutoLogin,
 * or neither. The login states then call LoginManager and turn its success and fail callbacks back
 * into events such as EVENT_FETCH_USER_INFO_SUCCESS, which choose the next state. Each state posts
 * a STATE_* code to loginStatus on entry, and that is what UI observers see; user and parent data
 * stay inside LoginManager.
 */
package com.bytedance.minddance.android.loginstate

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.minddance.android.loginstate.base.DefaultLoginState
import com.bytedance.minddance.android.loginstate.base.StateMachine
import com.bytedance.minddance.android.user.ParentInfo
import com.bytedance.minddance.android.user.UserInfo
import com.dallaren.android.appcontext.AppConfigDelegate

class LoginStateMachine(name: String, looper: Looper) : StateMachine(name, looper) {
    private val defaultState = DefaultState()
    private val startUpState = StartUpState()
    private val unLoginState = UnLoginState()
    private val loggedState = LoggedState()
    private val loginState = LoginState()
    private val oneKeyLoginState = OneKeyLoginState()
    private val verifyLoginState = VerifyLoginState()
    /**
     * Shared by every state and by the public forwarding methods, so user and parent data survive
     * transitions; only UnLoginState clears it as part of a transition.
     */
    private val loginManager = LoginManager()

    /**
     * 当前登录状态
     */
    val loginStatus = MutableLiveData<Int>(STATE_INIT)

    /**
     * The second argument of addState is the parent: DefaultState is the root, four states sit
     * under it, and the one-key and verify states sit under LoginState.
     */
    init {
        MLogger.logDebug("LoginStateMachine", "LoginStateMachine init")
        addState(defaultState)
        addState(startUpState, defaultState)
        addState(unLoginState, defaultState)
        addState(loggedState, defaultState)
        addState(loginState, defaultState)
        addState(oneKeyLoginState, loginState)
        addState(verifyLoginState, loginState)

        // StartUpState.prepare is what fires the first event, so the machine's path begins with
        // whichever branch that prepare takes.
        setInitialState(startUpState)
    }

    /**
     * Reads the LiveData value directly, and loginStatus is written with postValue, so this can
     * still return the previous status until the main thread has run the posted update.
     */
    fun getLoginStatusValue(): Int? {
        return loginStatus.value
    }

    /**
     * Queues EVENT_ONEKEY_LOGIN with the Context as obj. Only UnLoginState and LoginState handle
     * it here (StartUpState does not), and OneKeyLoginState.prepare casts that obj back to
     * Context.
     */
    fun start(context: Context) {
        sendMessage(obtainMessage(EVENT_ONEKEY_LOGIN, context))
    }

    /**
     * Packs phone and code into the message Bundle and the optional callback into obj, because
     * VerifyLoginState.prepare reads both from the message that caused the transition.
     */
    fun verifyPhoneCode(
        phone: String,
        code: String,
        callback: ((com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>?) -> Unit)? = null,
    ) {
        val bundle = Bundle()
        bundle.putString(PHONE, phone)
        bundle.putString(CODE, code)
        sendMessage(obtainMessage(EVENT_VERIFY_LOGIN).apply {
            obj = callback
            data = bundle
        })
    }

    fun getLoginCode(typeCode: Int): Int {
        return loginManager.getLoginCode(typeCode)
    }

    /**
     * Queues EVENT_LOGINOUT at once; among the shown handlers only LoggedState acts on it, by
     * moving to UnLoginState.
     */
    fun logout() {
        sendMessage(EVENT_LOGINOUT)
    }

    /**
     * Here EVENT_LOGINOUT is queued only when LoginManager.logout runs the second lambda, so the
     * state change follows whatever that call does first.
     */
    fun logoutWithCallback(callback: (() -> Unit)?) {
        loginManager.logout(callback, {
            sendMessage(EVENT_LOGINOUT)
        })
    }

    fun setMaskPhone(maskPhone: String) {
        loginManager.setMaskPhone(maskPhone)
    }

    fun clearLoginInfo() {
        loginManager.clearLoginInfo()
    }

    fun setAutoLogin(open: Boolean) {
        loginManager.setAutoLogin(open)
    }

    /**
     * A null owner uses observeForever, which LiveData never removes by itself; the caller must
     * later call removeObserver. Both LiveData calls must be made on the main thread.
     */
    fun observeLoginStatus(owner: LifecycleOwner?, observer: Observer<Int>) {
        if (owner == null) {
            loginStatus.observeForever(observer)
        } else {
            loginStatus.observe(owner, observer)
        }
    }

    fun observeUserInfo(owner: LifecycleOwner, observer: Observer<UserInfo>) {
        loginManager.observeUserInfo(owner, observer)
    }

    fun observeParentInfo(owner: LifecycleOwner, observer: Observer<ParentInfo>) {
        loginManager.observeParentInfo(owner, observer)
    }

    fun observeParentInfoForever(observer: Observer<ParentInfo>) {
        loginManager.observeParentInfoForever(observer)
    }

    fun getUserInfo(): UserInfo? {
        return loginManager.getUserInfo()
    }

    fun getParentInfo(): ParentInfo? {
        return loginManager.getParentInfo()
    }

    fun updateLoginResult(result: LoginManager.Result) {
        loginManager.updateLoginResult(result)
    }

    /**
     * Calls LoginManager directly without success or fail blocks, unlike the private
     * fetchUserInfo, so this call by itself queues no fetch event and causes no transition.
     */
    fun updateLoginState(needInitLogin: Boolean) {
        loginManager.fetchUserInfo(needInitLogin)
    }

    /**
     * The result goes only to the caller's callback and no state event is queued; on failure the
     * callback is not invoked at all.
     */
    fun requestParentInfo(callback: ((ParentInfo?) -> Unit)?) {
        loginManager.fetchParentInfo(
            needInitLogin = false,
            successBlock = {
                callback?.invoke(it)
            },
            failBlock = {

            }
        )
    }

    /**
     * Turns the fetch outcome into EVENT_FETCH_USER_INFO_SUCCESS or EVENT_FETCH_USER_INFO_FAIL for
     * the current state to handle. isAutoLogin is passed on as needInitLogin and also suppresses
     * the network-error toast, so startup refreshes fail silently while user-started logins show
     * it.
     */
    private fun fetchUserInfo(isAutoLogin: Boolean) {
        loginManager.fetchUserInfo(
            needInitLogin = isAutoLogin,
            successBlock = {
                sendMessage(EVENT_FETCH_USER_INFO_SUCCESS)
            },
            failBlock = {
                sendMessage(EVENT_FETCH_USER_INFO_FAIL)
                if (!isAutoLogin) {
                    showToastText(
                        AppConfigDelegate.application.resources.getString(R.string.er_login_network_exception)
                    )
                }
            }
        )
    }

    /**
     * A named function object that can be passed wherever a (ParentInfo?) -> Unit is expected; it
     * calls the wrapped callback first and then queues EVENT_FETCH_PARENT_INFO_SUCCESS.
     */
    private class ParentInfoCallback(
        private val loginStateMachine: LoginStateMachine,
        private val callback: ((ParentInfo?) -> Unit)?,
    ) : ((ParentInfo?) -> Unit) {

        override fun invoke(parentInfo: ParentInfo?) {
            callback?.invoke(parentInfo)
            loginStateMachine.sendMessage(EVENT_FETCH_PARENT_INFO_SUCCESS)
        }
    }

    /**
     * Same idea for the fail side: as a () -> Unit it only queues EVENT_FETCH_PARENT_INFO_FAIL.
     */
    private class FetchParentInfoFailAction(
        private val loginStateMachine: LoginStateMachine
    ) : () -> Unit {
        override fun invoke() {
            loginStateMachine.sendMessage(EVENT_FETCH_PARENT_INFO_FAIL)
        }
    }

    /**
     * Mirrors fetchUserInfo for parent data. ParentInfoCallback is built with a null callback, so
     * a success only queues EVENT_FETCH_PARENT_INFO_SUCCESS, while a failure queues the fail event
     * and toasts only when isAutoLogin is false.
     */
    private fun fetchParentInfo(isAutoLogin: Boolean) {
        loginManager.fetchParentInfo(
            needInitLogin = isAutoLogin,
            successBlock = ParentInfoCallback(this, null),
            failBlock = {
                sendMessage(EVENT_FETCH_PARENT_INFO_FAIL)
                if (!isAutoLogin) {
                    showToastText(
                        AppConfigDelegate.application.resources.getString(R.string.er_login_network_exception)
                    )
                }
            }
        )
    }

    /**
     * Builds a log string. For example, what=12 with arg1=0, arg2=0 and a null obj gives "{what=
     * EVENT_FETCH_USER_INFO_SUCCESS; arg1=0; arg2=0}", and a null msg gives "{null; arg1=null;
     * arg2=null}".
     */
    private fun formatMessage(msg: Message?): String {
        val sb = StringBuilder()
        sb.append("{")
        when (msg?.what) {
            EVENT_STATE_UNLOGIN -> {
                sb.append("what= EVENT_STATE_UNLOGIN")
            }
            EVENT_LOGGED -> {
                sb.append("what= EVENT_LOGGED")
            }
            EVENT_LOGINOUT -> {
                sb.append("what= EVENT_LOGINOUT")
            }
            EVENT_VERIFY_LOGIN -> {
                sb.append("what= EVENT_VERIFY_LOGIN")
            }
            EVENT_ONEKEY_LOGIN -> {
                sb.append("what= EVENT_ONEKEY_LOGIN")
            }
            EVENT_UPDATE_INFO -> {
                sb.append("what= EVENT_UPDATE_INFO")
            }
            EVENT_ONEKEY_LOGIN_SUCCESS -> {
                sb.append("what= EVENT_ONEKEY_LOGIN_SUCCESS")
            }
            EVENT_ONEKEY_LOGIN_FAIL -> {
                sb.append("what= EVENT_ONEKEY_LOGIN_FAIL")
            }
            EVENT_FETCH_USER_INFO_FAIL -> {
                sb.append("what= EVENT_FETCH_USER_INFO_FAIL")
            }
            EVENT_FETCH_USER_INFO_SUCCESS -> {
                sb.append("what= EVENT_FETCH_USER_INFO_SUCCESS")
            }
            EVENT_FETCH_PARENT_INFO_FAIL -> {
                sb.append("what= EVENT_FETCH_PARENT_INFO_FAIL")
            }
            EVENT_FETCH_PARENT_INFO_SUCCESS -> {
                sb.append("what= EVENT_FETCH_PARENT_INFO_SUCCESS")
            }
            EVENT_VERIFY_LOGIN_FAIL -> {
                sb.append("what= EVENT_VERIFY_LOGIN_FAIL")
            }
            else -> {
                // Codes with no named branch, such as 7 or 8, are printed as the bare number, and
                // a null msg is printed as "null".
                sb.append(msg?.what)
            }
        }
        sb.append("; arg1=${msg?.arg1}")
        sb.append("; arg2=${msg?.arg2}")
        // obj is left out when null, so only messages that carry a Context or a callback show it.
        if (msg?.obj != null) {
            sb.append("; obj=${msg.obj}")
        }
        sb.append("}")
        return sb.toString()
    }

    /**
     * handleMessage returns false, meaning "not handled"; every concrete state falls back to this
     * through super for events it does not list.
     */
    private open inner class BaseState : DefaultLoginState() {
        override fun prepare() {
            super.prepare()
        }

        override fun release() {
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            return false
        }

    }

    /**
     * The root of the hierarchy; it logs every message it sees and handles none of them.
     */
    private inner class DefaultState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "DefaultState enter()")
            super.prepare()
        }

        override fun release() {
            MLogger.logVerbose(TAG, "DefaultState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            super.handleMessage(msg)
            MLogger.logVerbose(TAG, "DefaultState processMessage msg = ${formatMessage(msg)}")
            return false
        }
    }

    /**
     * Entry point at startup: on entry it decides the path and queues the first event, then
     * handles only the three events that its own prepare can cause.
     */
    private inner class StartUpState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "StartUpState enter()")
            super.prepare()
            // Posts STATE_INIT; because postValue keeps only the latest pending value, observers
            // may skip it if the next state posts before the main thread runs.
            loginStatus.postValue(STATE_INIT)
            val sdkDelegate =
                com.bytedance.sdk.account.b.d.a(AppConfigDelegate.application)
            val isLogin = sdkDelegate.a()
            MLogger.logVerbose(TAG, "isLogin = $isLogin")
            // Both the boolean returned by a() and loginManager.isInitLogin must be true;
            // otherwise isMonkeyAutoLogin is checked before falling back to the unlogged path.
            if (isLogin && loginManager.isInitLogin) {
                MLogger.logVerbose(TAG, "InitLogin")
                sendMessage(EVENT_LOGGED)
            } else if (loginManager.isMonkeyAutoLogin) {
                MLogger.logVerbose(TAG, "MonkeyAutoLogin")
                // The strings returned for the keys AUTO_TEST_ACCOUNT and AUTO_TEST_PASSWORD are
                // trimmed and used as phone and code.
                val phone = com.bytedance.common.utility.a.a.a(
                    AppConfigDelegate.application, "AUTO_TEST_ACCOUNT"
                ).trim()
                val password = com.bytedance.common.utility.a.a.a(
                    AppConfigDelegate.application,
                    "AUTO_TEST_PASSWORD"
                ).trim()
                // Queues EVENT_VERIFY_LOGIN without a callback, which this state answers by moving
                // to VerifyLoginState.
                verifyPhoneCode(phone, password)
            } else {
                MLogger.logVerbose(TAG, "not initlogin")
                sendMessage(EVENT_STATE_UNLOGIN)
            }
        }

        override fun release() {
            MLogger.logVerbose(TAG, "StartUpState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "StartUpState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                // The transition is requested before EVENT_UPDATE_INFO is queued, so the update
                // event is meant to be handled by LoggedState, the only state with a branch for
                // it.
                EVENT_LOGGED -> {
                    transitionTo(loggedState)
                    sendMessage(EVENT_UPDATE_INFO)
                    return true
                }
                EVENT_STATE_UNLOGIN -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_VERIFY_LOGIN -> {
                    transitionTo(verifyLoginState)
                    return true
                }
            }
            return super.handleMessage(msg)
        }
    }

    /**
     * On entry it clears the stored login info and posts STATE_UNLOGIN; from here either login
     * event starts a new attempt.
     */
    private inner class UnLoginState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "UnLoginState enter()")
            super.prepare()
            loginManager.clearLoginInfo()
            loginStatus.postValue(STATE_UNLOGIN)
        }

        override fun release() {
            MLogger.logVerbose(TAG, "UnLoginState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "UnLoginState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                EVENT_VERIFY_LOGIN -> {
                    transitionTo(verifyLoginState)
                    return true
                }
                EVENT_ONEKEY_LOGIN -> {
                    transitionTo(oneKeyLoginState)
                    return true
                }
            }
            return super.handleMessage(msg)
        }
    }

    /**
     * Reached after startup finds a login, or after user info is fetched following a one-key or
     * code login.
     */
    private inner class LoggedState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "LoggedState enter()")
            super.prepare()
            com.bytedance.sdk.account.b.d.a(AppConfigDelegate.application)
                .a(true)
            // Posted after the a(true) call above, so observers see STATE_LOGGED only after that
            // call has returned.
            loginStatus.postValue(STATE_LOGGED)
        }

        override fun release() {
            MLogger.logVerbose(TAG, "LoggedState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "LoggedState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                EVENT_LOGINOUT -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_UPDATE_INFO -> {
                    // Both fetches run with isAutoLogin true, so failures give no toast. Either
                    // fetch failing moves to UnLoginState, whichever of the two callbacks arrives.
                    fetchParentInfo(true)
                    fetchUserInfo(true)
                    return true
                }
                EVENT_FETCH_USER_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                // Asks for a transition to the state the machine is already in.
                EVENT_FETCH_USER_INFO_SUCCESS -> {
                    transitionTo(loggedState)
                    return true
                }
                EVENT_FETCH_PARENT_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
            }
            return super.handleMessage(msg)
        }
    }

    /**
     * Parent of the one-key and verify states; its own entry posts STATE_LOGIN, and each child
     * then posts its own, more specific code.
     */
    private open inner class LoginState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "LoginState enter()")
            super.prepare()
            loginStatus.postValue(STATE_LOGIN)
        }

        override fun release() {
            MLogger.logVerbose(TAG, "LoginState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "LoginState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                EVENT_VERIFY_LOGIN -> {
                    transitionTo(verifyLoginState)
                    return true
                }
                EVENT_ONEKEY_LOGIN -> {
                    transitionTo(oneKeyLoginState)
                    return true
                }
            }
            return super.handleMessage(msg)
        }
    }

    /**
     * prepare starts the one-key request as soon as the state is entered. The next state is then
     * decided by the fetch events that the success path triggers, or by EVENT_ONEKEY_LOGIN_FAIL.
     */
    private inner class OneKeyLoginState : BaseState() {
        override fun prepare() {
            MLogger.logVerbose(TAG, "OneKeyLoginState enter()")
            super.prepare()
            loginStatus.postValue(STATE_ONEKEY_LOGGING)
            // Precondition: the state must be entered while processing a message whose obj is a
            // Context, as start() sends; a null or any other obj makes this cast throw.
            val context = (getCurrentMessage().obj as Context)
            // On success the account is saved with an empty phone string and both fetches start
            // with isAutoLogin false, so a failed fetch shows a toast.
            loginManager.oneKeyLogin(context, {
                // success
                val account = it?.p
                loginManager.saveAccountInfo("", account)
                fetchParentInfo(false)
                fetchUserInfo(false)
            }) {
                // fail
                sendMessage(EVENT_ONEKEY_LOGIN_FAIL)
            }
        }

        override fun release() {
            MLogger.logVerbose(TAG, "OneKeyLoginState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "OneKeyLoginState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                EVENT_FETCH_USER_INFO_SUCCESS -> {
                    transitionTo(loggedState)
                    return true
                }
                EVENT_FETCH_USER_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                // Each failure event, whether the login itself, user info or parent info, leads to
                // UnLoginState, and the first one to arrive wins.
                EVENT_ONEKEY_LOGIN_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_FETCH_PARENT_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                // Parent-info success is consumed without a transition; only
                // EVENT_FETCH_USER_INFO_SUCCESS moves to LoggedState.
                EVENT_FETCH_PARENT_INFO_SUCCESS -> {
                    return true
                }
            }

            return super.handleMessage(msg)
        }
    }

    /**
     * Runs a phone-and-code login with the values carried by the message that caused the
     * transition, then waits for the same fetch events as OneKeyLoginState.
     */
    private inner class VerifyLoginState : BaseState() {

        override fun prepare() {
            MLogger.logVerbose(TAG, "VerifyLoginState enter()")
            super.prepare()
            loginStatus.postValue(STATE_VERIFY_LOGGING)
            val message = getCurrentMessage()
            val data = message.data
            // A missing key yields an empty string rather than null, so quickLogin always receives
            // non-null arguments.
            val phone = data.getString(PHONE) ?: ""
            val code = data.getString(CODE) ?: ""

            // Because of type erasure, as? only checks that obj is some one-argument function; any
            // other obj, including null, leaves callback null.
            val callback = getCurrentMessage().obj as? (com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d>?) -> Unit

            MLogger.logVerbose(TAG, "phone.length = ${phone.length},code.length = ${code.length}")

            // On success the callback runs after both fetches have started, not after they finish;
            // on failure it runs before EVENT_VERIFY_LOGIN_FAIL is queued.
            loginManager.quickLogin(
                mobile = phone,
                code = code,
                success = { response ->
                    MLogger.logVerbose(TAG, "VerifyLoginState quicklogin success")
                    val account = response?.h?.p
                    loginManager.saveAccountInfo(phone, account)

                    fetchParentInfo(false)
                    fetchUserInfo(false)
                    callback?.invoke(response)
                },
                fail = {
                    MLogger.logVerbose(TAG, "VerifyLoginState quicklogin fail")
                    callback?.invoke(it)
                    sendMessage(EVENT_VERIFY_LOGIN_FAIL)
                }

            )
        }

        override fun release() {
            MLogger.logVerbose(TAG, "VerifyLoginState exit()")
            super.release()
        }

        override fun handleMessage(msg: Message?): Boolean {
            MLogger.logVerbose(TAG, "VerifyLoginState processMessage msg = ${formatMessage(msg)}")
            when (msg?.what) {
                EVENT_FETCH_USER_INFO_SUCCESS -> {
                    transitionTo(loggedState)
                    return true
                }
                EVENT_FETCH_USER_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_VERIFY_LOGIN_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_FETCH_PARENT_INFO_FAIL -> {
                    transitionTo(unLoginState)
                    return true
                }
                EVENT_FETCH_PARENT_INFO_SUCCESS -> {
                    return true
                }
            }
            return super.handleMessage(msg)
        }
    }

    companion object {
        private const val TAG = "LoginStateMachine"

        // 验证码登录消息中的 Bundle 键
        private const val PHONE = "PHONE_NUMBER"
        private const val CODE = "CODE"

        // loginStatus 的取值
        const val STATE_INIT = 0
        const val STATE_UNLOGIN = 1
        const val STATE_LOGIN = 2
        const val STATE_ONEKEY_LOGGING = 3
        const val STATE_VERIFY_LOGGING = 4
        const val STATE_LOGGED = 5

        // 状态机消息
        const val EVENT_STATE_UNLOGIN = 1
        /**
         * The EVENT_* codes reuse the same small integers as the STATE_* codes (EVENT_LOGGED and
         * STATE_LOGIN are both 2), so a number only has meaning once you know whether it came from
         * Message.what or from loginStatus.
         */
        const val EVENT_LOGGED = 2
        const val EVENT_LOGINOUT = 3
        const val EVENT_VERIFY_LOGIN = 4
        const val EVENT_ONEKEY_LOGIN = 5
        const val EVENT_UPDATE_INFO = 6
        const val EVENT_ONEKEY_LOGIN_SUCCESS = 9
        const val EVENT_ONEKEY_LOGIN_FAIL = 10
        const val EVENT_FETCH_USER_INFO_FAIL = 11
        const val EVENT_FETCH_USER_INFO_SUCCESS = 12
        const val EVENT_FETCH_PARENT_INFO_FAIL = 13
        const val EVENT_FETCH_PARENT_INFO_SUCCESS = 14
        const val EVENT_VERIFY_LOGIN_FAIL = 15
    }
}
