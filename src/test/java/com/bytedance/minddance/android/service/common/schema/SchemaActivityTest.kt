package com.bytedance.minddance.android.service.common.schema

import android.content.Intent
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.dallaren.android.push.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A4: links handed to the app from outside open their route; an unknown one falls back to the splash. */
@RunWith(RobolectricTestRunner::class)
class SchemaActivityTest {
    @Before
    fun setUp() = AppServices.install()

    private val MAIN = "com.bytedance.minddance.android.activity.MainActivity"
    private val SPLASH = "com.bytedance.minddance.android.activity.SplashActivity"

    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun linkOpensItsRouteAndUnknownFallsBackToSplash() {
        val schema = AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//mine/main"))
        val opened = nextStarted()
        assertEquals(MAIN, opened.component?.className)
        assertEquals("minddance://mine/main", opened.dataString)
        assertTrue(schema.isFinishing)

        // The "open_url" extra wins over the intent's data.
        AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//nowhere/page")
            .putExtra("open_url", "minddance://course/main"))
        assertEquals("minddance://course/main", nextStarted().dataString)

        AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//nowhere/page"))
        assertEquals(SPLASH, nextStarted().component?.className)
    }

    @Test
    fun pushDeepLinkOpensItsRoute() {
        val push = AppHost.launch(DeepLinkActivity::class.java, Intent().putExtra("open_url", "minddance://game/game_list"))
        val opened = nextStarted()
        assertEquals(MAIN, opened.component?.className)
        assertEquals("minddance://game/game_list", opened.dataString)
        assertTrue(push.isFinishing)
    }
}
