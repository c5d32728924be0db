package com.bytedance.minddance.android.course

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.course.view.coursetab.CourseClassView
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Course tab (tab 1 of the main screen): a signed-in pupil sees the schedule's cards; a class card opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseTabTest {
    private lateinit var backend: BackendServer
    private val phone = "13812345678"

    @Before
    fun setUp() {
        AppServices.install()
        backend = BackendServer.start(0, null)
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl())
        LoginStateDispatcher.reset()
        val passport = backend.state().getAsJsonObject("passport")
        passport.add("sent", JsonObject().apply { addProperty(phone, passport.get("sms_code").asString) })
        LoginDelegate.quickLogin(phone, passport.get("sms_code").asString)
        waitFor("signed in") { UserInfoDelegate.isLogin().takeIf { it } }
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendAddress.PROPERTY)
    }

    private fun <T> waitFor(what: String, found: () -> T?): T {
        repeat(300) {
            AppHost.passTime(20)
            found()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting: $what")
    }

    private fun classCards(view: View): List<CourseClassView> = when (view) {
        is CourseClassView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { classCards(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun scheduleCardsShowAndAClassCardOpensTheClassDetail() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CourseTabFragment()).commitNow()
        val cards = waitFor("class cards") { classCards(host.window.decorView).takeIf { it.size >= 2 } }
        AppHost.shot(host, "course-tab")
        assertEquals("Hello, Colours", cards[0].findViewById<TextView>(R.id.tvName).text.toString())

        cards[0].performClick()
        val started = waitFor("detail opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.detail.CourseDetailActivity", started.component?.className)
    }
}
