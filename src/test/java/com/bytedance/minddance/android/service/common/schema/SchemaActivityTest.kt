/*
 * Checks that SchemaActivity and DeepLinkActivity, launched through AppHost with a deep-link
 * intent or an "open_url" extra, start a next screen for the expected route and finish themselves.
 * The route is read back from the shadow application's queue of started intents, and setUp empties
 * that queue so each nextRoute call sees what the activity under test started.
 */
package com.bytedance.minddance.android.service.common.schema

import android.content.Intent
import com.bytedance.minddance.android.activity.SplashActivity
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

/** Links handed to the app from outside open their route; an unknown one, or none, falls back to the splash. */
@RunWith(RobolectricTestRunner::class)
class SchemaActivityTest {
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        AppServices.install()
        // Pops queued starts until none is left, so a start left by AppServices.install or an
        // earlier test cannot be read as the route under test.
        while (app.nextStartedActivity != null) Unit
    }

    /** The route the next started screen stands for: a login screen put in front of it keeps it as "oldUrl". */
    private fun nextRoute(): String? {
        // A platform-typed null put into a non-null Intent throws here, so a link that started
        // nothing fails at this line.
        val intent: Intent = app.nextStartedActivity
        return intent.getStringExtra("oldUrl") ?: intent.dataString
    }

    @Test
    fun linkOpensItsRouteAndUnknownFallsBackToSplash() {
        val schema = AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//mine/main"))
        assertEquals("minddance://mine/main", nextRoute())
        assertTrue(schema.isFinishing)

        // The "open_url" extra wins over the intent's data.
        AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//nowhere/page")
            .putExtra("open_url", "minddance://course/main"))
        assertEquals("minddance://course/main", nextRoute())

        AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//nowhere/page"))
        // An unknown host is expected to give the splash's path without a scheme, not the link
        // itself.
        assertEquals("//common/splash_activity", nextRoute())
    }

    @Test
    fun withoutALinkTheLauncherScreenOpensAndABadUserIdStillRoutes() {
        val schema = AppHost.launch(SchemaActivity::class.java, Intent())
        // With no data and no extra there is no route to read, so the test checks the started
        // component's class instead.
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(schema.isFinishing)

        AppHost.launch(SchemaActivity::class.java, AppHost.deepLinkIntent("//mine/main?to_uid=abc"))
        // A to_uid that is not a number still routes, and the query comes back unchanged.
        assertEquals("minddance://mine/main?to_uid=abc", nextRoute())
    }

    @Test
    fun pushDeepLinkOpensItsRoute() {
        // The link goes only in the "open_url" extra, and the intent carries no data.
        val push = AppHost.launch(DeepLinkActivity::class.java, Intent().putExtra("open_url", "minddance://game/game_list"))
        assertEquals("minddance://game/game_list", nextRoute())
        assertTrue(push.isFinishing)
    }
}
