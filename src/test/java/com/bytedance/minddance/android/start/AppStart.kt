package com.bytedance.minddance.android.start

import android.content.Intent
import android.view.View
import android.app.Activity
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress

/**
 * The start command (see README): boots the app from its manifest as the launcher would, follows
 * splash -> main screen through each tab, and writes a PNG of every screen under target/screens/.
 * With -Dlink=<deep link> (//mine/setting or minddance://mine/setting) it hands the link to
 * SchemaActivity as the system would and shows the screen it opens. Not a CI test (its name does not
 * match surefire's test patterns); the app's classes are looked up by name, as the system does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The backend stand-in on the loopback address, unless -Dminddance.backend names one already running.
        val backend = if (System.getProperty(BackendAddress.PROPERTY).isNullOrEmpty())
            BackendServer.start(0, null).also { System.setProperty(BackendAddress.PROPERTY, it.baseUrl()) } else null
        val link = System.getProperty("link").orEmpty()
        AppHost.install()
        try {
            if (link.isEmpty()) boot() else openLink(link)
        } finally {
            backend?.stop()
        }
    }

    /** Lets the main thread's clock and real time pass, so the backend's answers arrive and are shown. */
    private fun settle(millis: Long) = repeat((millis / 50).toInt()) { AppHost.passTime(50); Thread.sleep(50) }

    /** Fresco fades a picture in from its first draw: a first draw, the fade's time, then the PNG. */
    private fun shot(screen: Activity, name: String) {
        AppHost.shot(screen, name)
        settle(400)
        AppHost.shot(screen, name)
    }

    private fun activity(name: String): Class<Activity> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName("com.bytedance.minddance.android.$name") as Class<Activity>
    }

    private fun id(name: String): Int {
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(name, "id", app.packageName)
    }

    private fun boot() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = AppHost.launch(activity("activity.SplashActivity"), launcher)
        AppHost.shot(splash, "1-splash")
        // The intro animation ends, then the first run asks for consent (later runs show the ad or go home).
        val ad = splash.findViewById<View>(id("welcome_ad_layout"))
        AppHost.waitFor("the intro's end", 100) {
            AppHost.latestDialog()?.isShowing == true || ad.visibility == View.VISIBLE || splash.isFinishing
        }
        val dialog = AppHost.latestDialog()
        if (dialog != null && dialog.isShowing) {
            AppHost.shot(dialog, "2-privacy-dialog")
            dialog.findViewById<View>(id("enter_btn")).performClick()
        } else {
            AppHost.shot(splash, "2-splash-ad")
        }
        // The privacy check or the ad countdown, then the main screen.
        AppHost.passTime(4000)
        // Home, and what the splash opened over it (a first run: the backend's privacy policy page).
        val opened = AppHost.followAllStarted()
        val main = opened.firstOrNull { it.javaClass.simpleName == "MainActivity" } ?: error("the splash opened no main screen")
        settle(1500)
        shot(main, "3-main-home")
        opened.filter { it !== main }.forEach { shot(it, "3-over-home-" + it.javaClass.simpleName) }
        val tabs = listOf("course", "game", "mine")
        for (name in tabs) {
            val tab = main.findViewById<View>(id("${name}_tab"))
            if (tab.visibility != View.VISIBLE) continue
            tab.performClick()
            settle(1500)
            shot(main, "4-main-$name")
        }
    }

    /** A link opened on a later run: the privacy terms were agreed to on the first (see [AppServices]). */
    private fun openLink(link: String) {
        AppServices.install()
        AppHost.launch(activity("service.common.schema.SchemaActivity"), AppHost.deepLinkIntent(link))
        val screen = AppHost.followStarted() ?: error("no screen opened for $link")
        settle(1500)
        shot(screen, "link-" + link.replace(Regex("[^A-Za-z0-9]+"), "_").trim('_'))
    }
}
