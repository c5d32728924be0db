package com.bytedance.minddance.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.bytedance.lego.init.f
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.init.tasks.AppConfigInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A2: the launcher opens the splash; when the intro ends the first run asks for consent, later runs go on; then home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @After
    fun tearDown() = AppSignIn.stop(backend)

    private fun started(): List<String?> =
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun firstRunAsksConsentThenOpensHomeAndRemembersIt() {
        backend = AppSignIn.startBackend(consent = false)
        AppHost.launch(SplashActivity::class.java, launcher)
        // The dialog shows when the intro animation ends (the main looper's clock moves on).
        AppHost.waitFor("privacy dialog", 100) { AppHost.latestDialog().let { it is UserProtectDialog && it.isShowing } }
        val dialog = AppHost.latestDialog()!!

        // Disagree only explains why; the dialog stays and the start still waits.
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        AppHost.passTime(0)
        assertTrue(dialog.isShowing)
        val toast = app.getString(R.string.not_agree_toast)
        assertEquals(toast, ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString())
        assertFalse(f.isDone("PrivacyAnchorTask"))

        // Agree: the start goes on, and home opens once the privacy check is done.
        dialog.findViewById<View>(R.id.enter_btn).performClick()
        assertFalse(dialog.isShowing)
        AppHost.waitFor("the start behind the privacy anchor", 0) { f.isDone("AppLogInitTask") }
        AppHost.passTime(3500)
        assertTrue(MainActivity::class.java.name in started())

        // The answer is remembered: the next start reads it and is no first run.
        AppConfigInitTask().run()
        assertFalse(ErAppConfigDelegate.isFirstUse)
    }

    @Test
    fun laterRunAsksNothingAndOpensHome() {
        backend = AppSignIn.startBackend()
        val splash = AppHost.launch(SplashActivity::class.java, launcher)
        AppHost.waitFor("the intro's end", 100) { splash.isFinishing }
        assertNull(AppHost.latestDialog())
        assertEquals(listOf(MainActivity::class.java.name), started())
    }
}
