package com.bytedance.minddance.android.devicecheck

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.devicecheck.check.CameraPermissionFragment
import com.bytedance.minddance.android.devicecheck.check.DetectSuccessFragment
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.mall.unlockParentLock
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.start.AppCamera
import com.bytedance.minddance.android.start.ShadowSmashDetect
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

/** A game tapped on the game tab runs the device check first (//device/check), then opens; once passed, not again. */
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

    private fun gameTab(): FragmentActivity {
        val tab = AppHost.launch(FragmentActivity::class.java)
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, GameListFragment.newInstance()).commitNow()
        return tab
    }

    /** Taps the tab's first game (the weekly exercise). */
    private fun tapGame(tab: FragmentActivity) {
        val list = tab.findViewById<RecyclerView>(com.selrirex.android.er.game.R.id.er_game_recycler_view)
        waitFor("the games") { (0 until list.childCount).any { list.getChildAt(it) is GameListItemView } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it is GameListItemView }.performClick()
    }

    private fun assertGameOpened(intent: Intent?) {
        assertEquals("com.bytedance.minddance.android.game.activity.GameActivity", intent?.component?.className)
        assertTrue(intent!!.extras!!.containsKey("key_game_info"))
    }

    @Test
    fun gameTapRunsTheCheckToItsResultThenOpensTheGame() {
        tapGame(gameTab())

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
        assertGameOpened(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPassedCheckIsNotAskedForAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        AppCamera.install()
        val tab = gameTab()
        tapGame(tab)

        // The first time: the check, which asks for the camera behind the parent lock.
        val check = AppHost.followStarted() as DeviceCheckActivity
        waitFor("the camera page") { page(check) is CameraPermissionFragment }
        check.findViewById<View>(R.id.next_step).performClick()
        AppHost.passTime(100)
        val lock = AppHost.latestDialog()!!
        unlockParentLock(lock.findViewById(R.id.circle_seek_bar))
        val request = shadowOf(check).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        check.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("the guide") { page(check) is DeviceInstallStepFragment }

        // The camera sees a room fit for the games; skipping the guide checks it: passed, and the game opens.
        ShadowSmashDetect.seen = DetectionResult(status = 0, isStable = false, environment = -1)
        val model = MvRxViewModelProvider.get(DeviceViewModel::class.java, DeviceState::class.java,
            ActivityViewModelContext(check, null), DeviceViewModel::class.java.name)
        AppCamera.frame(model.camera2Helper)
        waitFor("the room read") { withState(model) { it.checkState } == -1 }
        check.findViewById<TextView>(R.id.late_retry).performClick()
        waitFor("the success page") { page(check) is DetectSuccessFragment }
        waitFor("the check closed") { check.isFinishing }
        assertGameOpened(shadowOf(app).nextStartedActivity)

        // The next tap goes straight to the game.
        tapGame(tab)
        assertGameOpened(shadowOf(app).nextStartedActivity)
    }
}
