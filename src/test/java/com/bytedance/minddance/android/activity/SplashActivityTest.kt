package com.bytedance.minddance.android.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A2: the launcher opens the splash; the first run asks for consent once, then home opens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = AppServices.install()

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun nextStarted(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun firstRunAsksConsentOnceThenOpensHome() {
        AppHost.launch(SplashActivity::class.java, launcher)
        // The dialog shows when the intro animation ends.
        AppHost.waitFor("privacy dialog", 100) { AppHost.latestDialog().let { it is UserProtectDialog && it.isShowing } }
        val dialog = AppHost.latestDialog()

        // Disagree only explains why; the dialog stays.
        dialog!!.findViewById<View>(R.id.cancel_btn).performClick()
        AppHost.passTime(0)
        assertTrue(dialog.isShowing)
        val toast = RuntimeEnvironment.getApplication().getString(R.string.not_agree_toast)
        assertEquals(toast, ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString())

        dialog.findViewById<View>(R.id.enter_btn).performClick()
        AppHost.passTime(3500)
        assertEquals(MainActivity::class.java.name, nextStarted())

        // The answer is remembered: the next start shows no dialog and goes home.
        AppHost.launch(SplashActivity::class.java, launcher)
        AppHost.passTime(5000)
        assertNotSame(dialog, AppHost.latestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted())
    }
}
