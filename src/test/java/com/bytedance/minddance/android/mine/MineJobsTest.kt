package com.bytedance.minddance.android.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.mine.activity.MineFragment
import com.bytedance.minddance.android.ui.widget.view.CircleSeekBar
import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.i
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The mine tab's screens, opened by their routes as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppServices.install()
        backend = BackendServer.start(0, null)
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(BackendAddress.PROPERTY)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun open(route: String): Activity {
        i.a(app, route).a()
        val screen = AppHost.followStarted() ?: error("nothing opened for $route")
        AppHost.passTime(300)
        return screen
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensTheAgreement() {
        val screen = open("//mine/about_us")
        val list = screen.findViewById<RecyclerView>(R.id.about_us_list)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf(app.getString(R.string.mine_about_us_version), app.getString(R.string.mine_about_us_user_agreement))))
        // The user agreement row opens the browser on the agreement page.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertTrue(web.dataString.orEmpty() + web.extras, (web.dataString.orEmpty() + web.getStringExtra("url")).contains("magic/page"))
    }

    @Test
    fun feedbackWithAnImageIsSent() {
        val screen = open("//mine/feedback")
        screen.findViewById<EditText>(R.id.mine_feedback_et_content).setText("The video stops")
        // The empty slot asks the system for a picture; the picker answers with a file.
        val picture = File(app.cacheDir, "shot.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val images = screen.findViewById<RecyclerView>(R.id.mine_feedback_rv_img)
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mine_feedback_iv_image).performClick()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        AppHost.passTime(600)
        screen.findViewById<View>(R.id.mine_feedback_fl_commit).performClick()
        waitFor("feedback sent") { backend.state().getAsJsonArray("feedbacks")?.size() == 1 }
        val sent = backend.state().getAsJsonArray("feedbacks")[0].asJsonObject
        assertEquals("The video stops", sent.get("content").asString)
        assertTrue(sent.get("image_list").asString, sent.get("image_list").asString.contains("https://cdn.example/upload/"))
        waitFor("screen closed") { screen.isFinishing }
    }

    @Test
    fun mineTabOpensItsEntriesAndLocksSettings() {
        val host = AppHost.launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        AppHost.passTime(300)
        host.findViewById<View>(R.id.about_us_view).performClick()
        assertEquals("com.bytedance.minddance.android.mine.aboutus.AboutUsActivity", shadowOf(app).nextStartedActivity.component?.className)
        // Settings wait behind the parent lock: the lock shows and nothing opens yet.
        host.findViewById<View>(R.id.setting_view).performClick()
        AppHost.passTime(300)
        val lock = AppHost.latestDialog()!!
        assertTrue(lock.isShowing)
        assertTrue(lock.findViewById<View>(R.id.circle_seek_bar) is CircleSeekBar)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun settingsKeepEyeProtection() {
        val screen = open("//mine/setting")
        screen.findViewById<CheckBox>(R.id.checkbox_protect_eye).performClick()
        assertTrue(CommonAppSettingHelper.getInstance().getBoolean("key_eye_protection", false))
    }
}
