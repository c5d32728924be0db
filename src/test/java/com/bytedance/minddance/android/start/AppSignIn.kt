package com.bytedance.minddance.android.start

import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.JsonObject
import org.junit.rules.ExternalResource

/**
 * The backend stand-in for a test, and a pupil signed in with the SMS code it sent, as on the login screen
 * (after AppServices.install()).
 */
object AppSignIn {
    const val PHONE = "13812345678"

    /** The backend stand-in, its address set where the app reads it, then the app's start against it (consent: see AppServices). */
    fun startBackend(consent: Boolean = true): BackendServer {
        val backend = BackendServer.start(0, null).also { System.setProperty(BackendAddress.PROPERTY, it.baseUrl()) }
        AppServices.install(consent)
        return backend
    }

    /** The same with a pupil signed in. */
    fun startSignedIn(): BackendServer = startBackend().also { signIn(it) }

    /**
     * Closes the screens and lets the app's last calls end while the backend still answers: a call failing after
     * the test would post its answer into the next test's start.
     */
    fun stop(backend: BackendServer) {
        AppHost.closeAll()
        repeat(10) { AppHost.passTime(0); Thread.sleep(30) }
        backend.stop()
        System.clearProperty(BackendAddress.PROPERTY)
    }

    fun signIn(backend: BackendServer) {
        val passport = backend.state().getAsJsonObject("passport")
        val code = passport.get("sms_code").asString
        passport.add("sent", JsonObject().apply { addProperty(PHONE, code) })
        LoginDelegate.quickLogin(PHONE, code)
        // Until the posted state and infos reach the main thread, so none is left queued for the next test.
        AppHost.waitFor("signed in", 0) {
            UserInfoDelegate.isLogin() && LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_LOGGED &&
                LoginStateDispatcher.getUserInfo() != null && LoginStateDispatcher.getLoginState() != null
        }
    }
}

/** A test's start as a rule: [AppSignIn.startBackend] (or [AppSignIn.startSignedIn]) before each test, [AppSignIn.stop] after it. */
class BackendRule(private val signedIn: Boolean = false) : ExternalResource() {
    lateinit var backend: BackendServer

    override fun before() {
        backend = if (signedIn) AppSignIn.startSignedIn() else AppSignIn.startBackend()
    }

    override fun after() = AppSignIn.stop(backend)
}
