/*
 * Opens the debug menu through the router and checks that its first row's switch moves AppUrls'
 * base URL to the test host. It also checks that a menu row opens a dialog with a picture, whose
 * end button shows a toast and closes the dialog. Both tests install app services first.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.bytedance.lighten.loader.SmartImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.router.i
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The debug menu opens from its route, and its environment switch moves the app to the test backend; its two-button row shows its dialog. */
@RunWith(RobolectricTestRunner::class)
class ProjectModeActivityTest {
    @Before
    fun setUp() = AppServices.install()

    @Test
    fun environmentSwitchChangesBackendAddress() {
        i.a(RuntimeEnvironment.getApplication(), "//project_mode/main").a()
        val menu = AppHost.followStarted() as ProjectModeActivity
        val list = menu.findViewById<RecyclerView>(R.id.recyclerview)
        // Without a measure and layout pass the RecyclerView creates no child views, so
        // getChildAt(0) below would find nothing.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("https://www.learning.example", AppUrls.getBaseUrl())

        list.getChildAt(0).findViewById<Switch>(R.id.project_item_switch).performClick()
        // The loop polls, calling passTime(50) each round, until the test base URL appears or 5 s
        // of wall-clock time pass; the assertion after it then reports a timeout as a mismatch.
        val end = System.currentTimeMillis() + 5_000
        while (AppUrls.getBaseUrl() != "https://test.learning.example" && System.currentTimeMillis() < end) {
            AppHost.passTime(50)
        }
        assertEquals("https://test.learning.example", AppUrls.getBaseUrl())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoButtonRowShowsTheDialogWithItsPicture() {
        // The lambda gives the index of the row with this title, or -1 if no row has it.
        AppHost.tapMenuRow { items -> items.indexOfFirst { it?.title == "2\u4e2a\u6309\u94ae\u5f39\u7a97,\u9876\u90e8\u6709\u56fe\u7247" } }
        AppHost.waitFor("the dialog", 0) { AppHost.latestDialog()?.isShowing == true }
        val dialog = AppHost.latestDialog()!!
        val picture = dialog.findViewById<SmartImageView>(com.selrirex.android.er.component.ui.R.id.iv)
        assertEquals(View.VISIBLE, picture.visibility)
        AppHost.waitFor("the picture", 50) { picture.hierarchy.hasImage() }

        dialog.findViewById<TextView>(com.selrirex.android.er.component.ui.R.id.tvBtnEnd).performClick()
        AppHost.waitFor("the toast", 50) { ShadowToast.getLatestToast() != null && !dialog.isShowing }
        // single() requires exactly one text in the toast's view.
        assertEquals("点击了右边按钮", AppHost.texts(ShadowToast.getLatestToast().view).single())
    }
}
