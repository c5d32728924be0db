package com.bytedance.minddance.android.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.bytedance.lego.init.f
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.course.zero.ZeroCourseReceiveActivity
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.init.tasks.AppConfigInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppSignIn
import com.facebook.drawee.backends.pipeline.Fresco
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The launcher opens the splash; when the intro ends the first run asks for consent, later runs go on; then home. */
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
    fun splashLeftBeforeThePrivacyTimeoutOpensNoHome() {
        backend = AppSignIn.startBackend(consent = false)
        AppHost.launch(SplashActivity::class.java, launcher)
        AppHost.waitFor("privacy dialog", 100) { AppHost.latestDialog().let { it is UserProtectDialog && it.isShowing } }
        AppHost.latestDialog()!!.findViewById<View>(R.id.enter_btn).performClick()
        started()

        // The user leaves the splash before the 3 s timeout: home does not open behind them.
        AppHost.closeAll()
        AppHost.passTime(3500)
        assertFalse("home opened after the splash was left", MainActivity::class.java.name in started())
    }

    @Test
    fun laterRunAsksNothingAndOpensHome() {
        backend = AppSignIn.startBackend()
        val splash = AppHost.launch(SplashActivity::class.java, launcher)
        AppHost.waitFor("the intro's end", 100) { splash.isFinishing }
        assertNull(AppHost.latestDialog())
        assertEquals(listOf(MainActivity::class.java.name), started())
    }

    /**
     * A later run shows the open-screen ad from the backend once its picture is in: a 3 s countdown whose skip opens
     * home; the next run in the same process shows it again (from the run before) and a tap opens its link.
     * Native graphics: Fresco decodes into reused bitmaps, which only they honour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun laterRunShowsTheAdItsSkipOpensHomeAndItsTapItsLink() {
        backend = AppSignIn.startBackend()
        val page = backend.state().getAsJsonObject("welcome").getAsJsonObject("welcome_page")
        val screen = app.resources.displayMetrics
        // The picture in the size of the screen; the app keys its image cache by the path alone.
        val picture = Uri.parse("/img/${page.get("pic_short_url").asString}~${screen.widthPixels}x${screen.heightPixels}.png")
        fun showAd(): SplashActivity {
            val splash = AppHost.launch(SplashActivity::class.java, launcher)
            AppHost.waitFor("the ad's picture", 0) { Fresco.getImagePipeline().isInBitmapMemoryCache(picture) }
            AppHost.waitFor("the ad", 100) { splash.findViewById<View>(R.id.welcome_ad_layout).isShown }
            return splash
        }

        var splash = showAd()
        val skip = splash.findViewById<TextView>(R.id.image_skip_close)
        assertEquals("3 ${app.getString(R.string.skip)}", skip.text.toString())
        AppHost.passTime(1000)
        assertEquals("2 ${app.getString(R.string.skip)}", skip.text.toString())
        skip.performClick()
        assertEquals(listOf(MainActivity::class.java.name), started())
        assertTrue(splash.isFinishing)

        // The splash closes (its ad is cleared); the next one in this process draws its ad.
        AppHost.closeAll()
        splash = showAd()
        AppHost.shot(splash, "splash_ad_again")
        splash.findViewById<View>(R.id.welcome_ad_image_view).performClick()
        // Home, and the ad's link (the seed's //course/zero/purchase) over it.
        assertEquals(setOf(MainActivity::class.java.name, ZeroCourseReceiveActivity::class.java.name), started().toSet())
    }
}
