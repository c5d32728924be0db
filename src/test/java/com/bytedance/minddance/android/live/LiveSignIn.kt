package com.bytedance.minddance.android.live

import backend.BackendServer
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.init.tasks.SmartRouterInitTask
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.JsonObject

/**
 * The live routes are behind LoginInterceptor: the router is set up as at start (interceptor
 * included), and a pupil signs in with an SMS code against the backend stand-in.
 */
object LiveSignIn {
    private const val PHONE = "13812345678"

    fun signIn(backend: BackendServer) {
        SmartRouterInitTask().run()
        LoginStateDispatcher.reset()
        waitFor("logged out") { LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
        val passport = backend.state().getAsJsonObject("passport")
        val code = passport.get("sms_code").asString
        passport.add("sent", JsonObject().apply { addProperty(PHONE, code) })
        LoginDelegate.quickLogin(PHONE, code)
        // Until the posted state and infos reach the main thread, so none is left queued for the next test.
        waitFor("signed in") {
            UserInfoDelegate.isLogin() && LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_LOGGED &&
                LoginStateDispatcher.getUserInfo() != null && LoginStateDispatcher.getLoginState() != null
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)
}
