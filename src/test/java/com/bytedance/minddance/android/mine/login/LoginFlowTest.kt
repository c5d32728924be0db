package com.bytedance.minddance.android.mine.login

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.content.Intent
import com.bytedance.minddance.android.start.AppHost
import android.os.HandlerThread
import android.widget.EditText
import android.widget.TextView
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.er.onekeylogin.R as OneKeyR
import com.bytedance.minddance.android.common.thirdsdk.helper.SdkInitHelper
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Login and user flows from the app's own entry points, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "13812345678"

    @Before
    fun setUp() {
        // The dispatcher's machine outlives a test: start it over for this one's empty account.
        LoginStateDispatcher.reset()
        waitFor("logged out") { LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
        // No SIM number known yet, as the app's start leaves it (its store object outlives a test).
        com.bytedance.minddance.android.onekeylogin.OneKeyLoginStore.savePhoneInfo(null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    private fun codeSentTo(mobile: String) {
        val passport = backend.state().getAsJsonObject("passport")
        passport.add("sent", JsonObject().apply { addProperty(mobile, passport.get("sms_code").asString) })
    }

    private fun openLoginScreen(intent: Intent? = null): LoginActivity {
        val activity = AppHost.launch(LoginActivity::class.java, intent)
        waitFor("code login page") { activity.supportFragmentManager.findFragmentByTag("verify_fragment") != null }
        return activity
    }

    @Test
    fun routeThatNeedsLoginOpensTheLoginScreenAndGoesOnAfterLogin() {
        SdkInitHelper.init(app)
        i.a(app, "//mine/setting").a()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("//mine/setting", login.getStringExtra("oldUrl"))

        val activity = openLoginScreen(login)
        backend.state().getAsJsonObject("student").addProperty("has_been_reminded_to_update_info", true)
        // The backend asks for the unify notice: the login screen shows it and goes on once it is confirmed.
        backend.state().getAsJsonObject("parent").addProperty("to_show_user_unify_notice", true)
        codeSentTo(phone)
        LoginDelegate.quickLogin(phone, "1234")
        waitFor("unify notice") { AppHost.latestDialog() is UserUnifyNoticeDiaglog && AppHost.latestDialog()!!.isShowing }
        assertFalse(activity.isFinishing)
        AppHost.latestDialog()!!.findViewById<android.view.View>(com.bytedance.minddance.android.mine.R.id.btn_unify_notice).performClick()
        waitFor("login screen closes") { activity.isFinishing }
        val settings = AppHost.followStarted()!!
        assertEquals("com.bytedance.minddance.android.mine.activity.SettingActivity", settings.javaClass.name)

        // Log out from the settings: after the confirmation the pupil is logged out and the screen closes.
        AppHost.passTime(600) // the buttons take one click in 500 ms
        settings.findViewById<android.view.View>(com.bytedance.minddance.android.mine.R.id.btn_login_out).performClick()
        AppHost.passTime(600)
        AppHost.latestDialog()!!.findViewById<android.view.View>(com.selrirex.android.er.biz.ui.R.id.confirm).performClick()
        waitFor("logged out") { settings.isFinishing && LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
        assertFalse(UserInfoDelegate.isLogin())
        assertEquals(app.getString(com.bytedance.minddance.android.mine.R.string.mine_setting_login_out_success), toastText() ?: ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun smsCodeLoginCountsDownRejectsAWrongCodeAndLogsIn() {
        // A code is only asked for once the device is registered (AppLog's start, as the app's init does).
        com.ss.android.common.applog.t.a(com.ss.android.common.applog.w.a(app, true, null, null))
        // As a new user would: the Mine tab's header opens the login screen.
        val mine = AppHost.launch(androidx.fragment.app.FragmentActivity::class.java)
        mine.supportFragmentManager.beginTransaction().add(android.R.id.content, com.bytedance.minddance.android.mine.activity.MineFragment()).commitNow()
        AppHost.passTime(300)
        val header = mine.findViewById<android.view.View>(com.bytedance.minddance.android.mine.R.id.mine_header_view)
        header.performClick()
        val activity = openLoginScreen(shadowOf(app).nextStartedActivity)
        val phoneView = activity.findViewById<EditText>(R.id.et_phone_number)
        val codeView = activity.findViewById<EditText>(R.id.et_phone_code)
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        val loginButton = activity.findViewById<android.view.View>(R.id.fl_login_btn)
        getCode.performClick()
        assertFalse("no code is asked for without a phone number",
            backend.state().getAsJsonObject("passport").has("sent"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        phoneView.setText(phone)
        assertEquals("138 1234 5678", phoneView.text.toString())
        assertTrue(getCode.isEnabled)
        // The backend asks for a captcha first: the app shows it (the captcha stand-in passes) and asks again.
        backend.state().getAsJsonObject("passport").addProperty("ask_captcha", true)
        getCode.performClick()
        // A 60 s countdown, a second a step (the captcha's round trip may have taken one).
        fun secondsLeft() = (59 downTo 55).firstOrNull { getCode.text.toString() == activity.getString(R.string.mine_login_resend_code, it) }
        waitFor("countdown") { secondsLeft() != null }
        val left = secondsLeft()!!
        assertFalse(getCode.isEnabled)
        assertFalse(backend.state().getAsJsonObject("passport").has("ask_captcha"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.mine_login_resend_code, left - 1), getCode.text.toString())

        codeView.setText("0000")
        assertTrue(loginButton.isEnabled)
        loginButton.performClick()
        waitFor("wrong code message") { toastText() == activity.getString(R.string.login_fail_hint) }
        assertFalse(UserInfoDelegate.isLogin())

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        codeView.setText("1234")
        loginButton.performClick()
        waitFor("student info") { UserInfoDelegate.getUserInfo()?.nickName == "Mia" }
        assertTrue(UserInfoDelegate.isLogin())
        // The seed student has not finished their profile: login hands over to that page.
        waitFor("login screen closes") { activity.isFinishing }
        waitFor("the Mine header shows the student") {
            header.findViewById<TextView>(com.bytedance.minddance.android.mine.R.id.mine_header_username_tv).text.toString() == "Mia"
        }
    }

    /** The phone field spaces the number as it is typed, and the cursor stays after the digit typed or deleted. */
    @Test
    fun phoneFieldKeepsTheCursorAfterTheDigitTypedOrDeleted() {
        val phoneView = openLoginScreen().findViewById<EditText>(R.id.et_phone_number)
        for (c in phone) phoneView.text.insert(phoneView.selectionEnd, c.toString())
        assertEquals("138 1234 5678", phoneView.text.toString())
        assertEquals(13, phoneView.selectionEnd)

        phoneView.setText("138 1234 5")
        phoneView.setSelection(2)
        phoneView.text.delete(1, 2)
        assertEquals(1, phoneView.selectionEnd)
    }

    @Test
    fun stateMachineMovesBetweenLoggedOutVerifyingAndLoggedIn() {
        val machine = LoginStateMachine("test", HandlerThread("test-login").apply { start() }.looper)
        machine.reset()
        waitFor("start-up to logged out") { machine.getLoginStatusValue() == LoginStateMachine.STATE_UNLOGIN }

        codeSentTo(phone)
        var error = 0
        machine.verifyPhoneCode(phone, "9999") { error = it?.c ?: -1 }
        waitFor("wrong code answer") { error != 0 }
        assertEquals(1202, error)
        waitFor("back to logged out") { machine.getLoginStatusValue() == LoginStateMachine.STATE_UNLOGIN }

        machine.verifyPhoneCode(phone, "1234")
        waitFor("logged in") { machine.getLoginStatusValue() == LoginStateMachine.STATE_LOGGED && machine.getUserInfo() != null }

        // A stored login is taken up again at the next start.
        val next = LoginStateMachine("next", HandlerThread("test-login-2").apply { start() }.looper)
        next.reset()
        waitFor("start-up to logged in") { next.getLoginStatusValue() == LoginStateMachine.STATE_LOGGED && next.getParentInfo() != null }

        machine.logoutWithCallback(null)
        waitFor("logged out") { machine.getLoginStatusValue() == LoginStateMachine.STATE_UNLOGIN }
        assertNull(machine.getUserInfo())
    }

    @Test
    fun userInfoComesFromTheBackendAndAnExpiredSessionGoesToLogin() {
        codeSentTo(phone)
        LoginDelegate.quickLogin(phone, "1234")
        waitFor("student and parent") { UserInfoDelegate.getUserInfo() != null && UserInfoDelegate.getParentInfo() != null }
        assertEquals(20001L, UserInfoDelegate.getUid())
        assertEquals("10001", UserInfoDelegate.getStudentUid())
        assertEquals(phone, UserInfoDelegate.getParentInfo()?.getMobile())
        assertTrue(UserInfoDelegate.getUserSession()!!.isNotEmpty())

        UserInfoDelegate.onSessionExpires(app)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        waitFor("logged out") { !UserInfoDelegate.isLogin() && UserInfoDelegate.getUserInfo() == null }
    }

    /** The SIM with its number, and the app's one-key start has asked for it. */
    private fun oneKeyNumberReady() {
        simWithNumber()
        com.bytedance.minddance.android.init.tasks.OneKeyLoginInitTask().run()
        waitFor("phone info") { com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager.getCachedPhoneInfo() != null }
    }

    /** A ready SIM of China Mobile (the settings' cm_config) with its number. */
    private fun simWithNumber() {
        val telephony = app.getSystemService(android.content.Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager
        shadowOf(telephony).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY)
        shadowOf(telephony).setLine1Number("13912345678")
        shadowOf(telephony).setSimOperator("46000")
    }

    @Test
    fun oneKeyLoginWithTheSimsNumber() {
        oneKeyNumberReady()

        // The //onekey/login test screen offers the same number.
        i.a(app, "//onekey/login").a()
        val test = AppHost.followStarted()!!
        waitFor("test screen's number") { test.findViewById<TextView>(R.id.tvSecurityPhone)?.text?.toString() == "139 **** 5678" }

        // Another SIM takes the mobile data: the app asks for the number again (SimStateReciver, from the manifest).
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setLine1Number("13700001111")
        app.sendBroadcast(Intent("android.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED"))
        waitFor("the new SIM's number") { com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager.getCachedPhoneInfo()?.phoneNumber == "137****1111" }

        val activity = AppHost.launch(LoginActivity::class.java)
        val phoneView = activity.findViewById<TextView>(R.id.tvSecurityPhone)
        assertEquals("137 **** 1111", phoneView.text.toString())
        activity.findViewById<android.view.View>(R.id.flOneKeyLogin).performClick()
        waitFor("parent info") { UserInfoDelegate.getParentInfo()?.getMobile() == "13700001111" }
        assertTrue(UserInfoDelegate.isLogin())
    }

    /** The backend's onekey_login_config turns the SIM's carrier off: the login screen shows the code page. */
    @Test
    fun oneKeyLoginTurnedOffInTheSettingsLeavesTheCodePage() {
        backend.state().getAsJsonObject("misc").getAsJsonObject("/service/settings/v3/").getAsJsonObject("app")
            .getAsJsonObject("sdk_key_accountSDK").getAsJsonObject("onekey_login_config").getAsJsonObject("cm_config")
            .addProperty("is_enable", 0)
        com.bytedance.minddance.android.init.tasks.OneKeyLoginInitTask().run()
        // The start asks for the number before its settings fetch ends: the SIM gets its number once they are in.
        waitFor("settings applied") { !com.bytedance.sdk.account.b.d.c(app).oneKeyEnabled("cm") }
        simWithNumber()

        val activity = openLoginScreen()
        assertNull(activity.oneKeyLoginFragment)
    }

    /** Logged out on the free-course page with the SIM's number: one-key login there, then the class is claimed. */
    @Test
    fun freeCoursePageLogsInWithOneKeyThenClaimsTheClass() {
        oneKeyNumberReady()
        i.a(app, "//course/zero/purchase").a()
        val page = AppHost.followStarted()!!
        waitFor("the SIM's number") { page.findViewById<TextView>(OneKeyR.id.tvSecurityPhone)?.text?.toString() == "139 **** 5678" }
        page.findViewById<android.view.View>(OneKeyR.id.zflOneKeyLogin).performClick()
        waitFor("class claimed") { backend.state().getAsJsonArray("orders")?.any { it.asJsonObject.get("goods_id").asString == "goods-free-1" } == true }
        assertEquals("13912345678", UserInfoDelegate.getParentInfo()?.getMobile())
    }

    /** Logged out with no SIM number, the free-course page's claim opens the login screen itself (//mine/login), with no route to reopen after it. */
    @Test
    fun freeCourseClaimWithoutASimNumberOpensLogin() {
        i.a(app, "//course/zero/purchase").a()
        val page = AppHost.followStarted()!!
        waitFor("claim button") { page.findViewById<android.view.View>(com.bytedance.minddance.android.course.R.id.receiveImmediately) != null }
        page.findViewById<android.view.View>(com.bytedance.minddance.android.course.R.id.receiveImmediately).performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertNull(login.getStringExtra("oldUrl"))
    }
}
