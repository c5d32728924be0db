/*
 * Runs the app's update check against a MockWebServer, which answers the version check and the
 * package path. The "minddance.backend" property points the app at that server, and UpdateManager
 * is expected to open UpdateDialogActivity. Tapping the dialog's confirm button then leads to the
 * download and to an install intent. The md5 in the answer is computed from the bytes the server
 * serves, and the package manager shadow reports a version for the saved file. tearDown clears the
 * property and shuts the server down, so later tests cannot reach it.
 */
package com.bytedance.minddance.android.service.update

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.er.update.R
import com.bytedance.minddance.android.service.update.dialog.UpdateDialogActivity
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An update the server offers opens //update/dialog; "update now" downloads the package and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("minddance.backend")
        server.shutdown()
    }

    /**
     * Each turn moves the main looper's clock 20 ms and runs what is due, then sleeps 10 ms of
     * real time so network threads progress. After 200 turns (about 4 s of looper time) it fails.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(200) {
            AppHost.passTime(20)
            // This return leaves waitFor itself, not just the repeat lambda, with the first
            // non-null value.
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun offeredUpdateShowsTheDialogAndDownloads() {
        AppServices.install()
        val apk = "APK"
        // Lowercase hex with two digits per byte: the 16-byte digest becomes 32 characters.
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(apk.toByteArray()).joinToString("") { "%02x".format(it) }
        // Only these two paths are recorded in asked, in the order they were answered; any other
        // path gets a 404.
        val asked = AppHost.answerByPath(server, mapOf("/check_version/v6/" to """{"data":{"download_url":"https://update.example/pkg/app.apk",
            "tip_version_code":999999,"tip_version_name":"9.9.9","title":"New version","whats_new":"Faster lessons",
            "force_update":0,"real_version_name":"9.9.9","md5":"$md5"}}""", "/pkg/app.apk" to apk))
        server.start()
        // The server must be started before url() is read, and the property must be set before
        // updateAppDefault runs.
        System.setProperty("minddance.backend", server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        UpdateManager.updateAppDefault(activity, listener = null)
        // The cast throws if the first activity the app started is not the update dialog.
        val dialog = waitFor { AppHost.followStarted() } as UpdateDialogActivity
        // poll returns null after 5 s with no request, and the !! then fails the test.
        assertEquals("/check_version/v6/", asked.poll(5, TimeUnit.SECONDS)!!.requestUrl.encodedPath())
        assertEquals("New version", dialog.findViewById<TextView>(R.id.update_tv_dialog_need_title).text.toString())
        assertEquals("9.9.9", UpdateManager.realVersionName)

        // The system reads the package as the newer version (the file, once checked, goes to the installer).
        val saved = CacheDirUtils.getInternalFolder("") + "update.apk"
        // The path must be where the download saves the file, and 999999 equals the answer's
        // tip_version_code.
        shadowOf(app.packageManager).setPackageArchiveInfo(saved, PackageInfo().apply { versionCode = 999999 })
        dialog.findViewById<TextView>(R.id.update_tv_dialog_need_sure).performClick()
        // The check request was already taken off the queue above, so the next entry is the
        // download.
        val download = waitFor { asked.poll(10, TimeUnit.MILLISECONDS) }
        assertEquals("/pkg/app.apk", download.requestUrl.encodedPath())

        // The install intent is only read from the queue, not launched.
        val install = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Reading the content URI back and comparing it with "APK" shows that the served bytes are
        // what reaches the installer.
        assertEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }
}
