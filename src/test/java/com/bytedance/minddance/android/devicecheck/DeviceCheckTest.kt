package com.bytedance.minddance.android.devicecheck

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.devicecheck.check.DetectResultFragment
import com.bytedance.minddance.android.devicecheck.check.DeviceCheckActivity
import com.bytedance.minddance.android.devicecheck.check.DeviceInstallStepFragment
import com.bytedance.minddance.android.devicecheck.check.ErrorReportFragment
import com.bytedance.minddance.android.game.fragment.GameListFragment
import com.bytedance.minddance.android.game.helper.GameDataHelper
import com.bytedance.minddance.android.game.view.gamelist.GameListItemView
import com.bytedance.minddance.android.start.AppSignIn
import com.bytedance.minddance.android.start.AppHost
import com.selrirex.android.er.device.check.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** M5: a game tapped on the game tab runs the device check first (//device/check), then opens. */
@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // No capability known yet in this start (an earlier main screen's fetch is kept for the process).
        GameDataHelper::class.java.getDeclaredField("deviceCapableData").apply { isAccessible = true }.set(null, null)
        // The check's route is behind the login interceptor: a signed-in pupil, as on the game tab.
        AppSignIn.signIn(backend)
    }

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 20, condition)

    private fun page(check: FragmentActivity): Fragment? =
        check.supportFragmentManager.findFragmentById(R.id.fl_fragment_container)

    @Test
    fun gameTapRunsTheCheckToItsResultThenOpensTheGame() {
        val tab = AppHost.launch(FragmentActivity::class.java)
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, GameListFragment.newInstance()).commitNow()
        val list = tab.findViewById<RecyclerView>(com.selrirex.android.er.game.R.id.er_game_recycler_view)
        waitFor("the games") { (0 until list.childCount).any { list.getChildAt(it) is GameListItemView } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it is GameListItemView }.performClick()

        val check = AppHost.followStarted() as DeviceCheckActivity
        assertEquals("expand", check.intent.getStringExtra("type_from"))
        // Camera granted: the install guide; skipping it starts the check.
        waitFor("the guide") { page(check) is DeviceInstallStepFragment }
        check.findViewById<TextView>(R.id.late_retry).performClick()
        // No camera frames on this host, so the environment is not confirmed: the error report.
        waitFor("the error report") { page(check) is ErrorReportFragment }
        check.findViewById<View>(R.id.tv_install_ok).performClick()
        waitFor("the result page") { page(check) is DetectResultFragment }
        // A later tap on the same button (it ignores taps within half a second).
        AppHost.passTime(600)
        check.findViewById<TextView>(R.id.late_retry).performClick()
        waitFor("the check closed") { check.isFinishing }

        // The tab hears the check closed (not backed out of) and opens the game by its route.
        val game = shadowOf(app).nextStartedActivity
        assertEquals("com.bytedance.minddance.android.game.activity.GameActivity", game.component?.className)
        assertTrue(game.extras!!.containsKey("key_game_info"))
    }
}
