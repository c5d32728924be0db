package com.bytedance.minddance.android.app

import com.bytedance.lego.init.InitTaskRegistry
import com.bytedance.lego.init.f
import com.bytedance.minddance.android.init.tasks.BooleanLiveDataHolder
import com.bytedance.minddance.android.init.tasks.PrivacyAnchorInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.ss.android.common.applog.AppLog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The boot, as the system starts the app: the manifest's Application runs the init tasks of each
 * Application phase; on a first run the tasks behind the privacy anchor wait for consent; once
 * consent gives AppLog its device id, the app's modules start.
 */
@RunWith(RobolectricTestRunner::class)
class AppBootTest {

    private fun prerequisites(anchor: String): List<String> =
        InitTaskRegistry.getTaskSpecMap().getValue(anchor).blockedByTasks.filter { !it.endsWith("_START") }

    @Test
    fun bootRunsThePhasesAndHoldsTheGatedTasksUntilConsent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MindDanceApplication)
        AppServices.install(consent = false)
        for (anchor in listOf("APP_ATTACHBASE2SUPER_END", "APP_SUPER2ATTACHBASEEND_END", "APP_SUPER2ONCREATEEND_END")) {
            for (task in prerequisites(anchor)) {
                assertTrue("$task of $anchor ran", f.isDone(task))
            }
        }

        // First run, no consent yet: AppLog, the account and so the module start wait behind the privacy anchor.
        AppHost.passTime(200)
        for (gated in listOf("PrivacyAnchorTask", "AppLogInitTask", "ACCOUNTInitTask")) {
            assertFalse("$gated waits for consent", f.isDone(gated))
        }
        assertTrue(AppLog.k().isEmpty())
        val offline = File(app.filesDir, "gecko_offline")
        assertFalse(offline.exists())

        // An anchor built before the agreement still hears it when it runs after it.
        val anchor = PrivacyAnchorInitTask()
        // The privacy dialog's agree button.
        BooleanLiveDataHolder.setState(true)
        AppHost.passTime(0)
        val run = Thread { anchor.run() }.apply { isDaemon = true; start() }
        run.join(2000)
        assertFalse("the anchor still waits for consent", run.isAlive)
        AppHost.waitFor("AppLog's device id", 50) { f.isDone("AppLogInitTask") && AppLog.k().isNotEmpty() }
        // The device-id step: the modules start, the offline-package check (ModelHotUpdateManager) among them.
        AppHost.waitFor("the module start", 50) { offline.isDirectory }
    }
}
