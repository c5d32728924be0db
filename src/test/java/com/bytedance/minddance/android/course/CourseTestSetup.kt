package com.bytedance.minddance.android.course

import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.JsonObject

/** Set-up shared by the course job tests: the app's services, the backend stand-in and a pupil signed in by SMS code. */
object CourseTestSetup {
    private const val PHONE = "13812345678"

    fun start(): BackendServer {
        AppServices.install()
        val backend = BackendServer.start(0, null)
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl())
        LoginStateDispatcher.reset()
        val passport = backend.state().getAsJsonObject("passport")
        val code = passport.get("sms_code").asString
        passport.add("sent", JsonObject().apply { addProperty(PHONE, code) })
        LoginDelegate.quickLogin(PHONE, code)
        waitFor("signed in") { UserInfoDelegate.isLogin().takeIf { it } }
        return backend
    }

    fun stop(backend: BackendServer) {
        backend.stop()
        System.clearProperty(BackendAddress.PROPERTY)
    }

    fun <T> waitFor(what: String, found: () -> T?): T {
        repeat(300) {
            AppHost.passTime(20)
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting: $what")
    }

    fun <T : View> viewsIn(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
