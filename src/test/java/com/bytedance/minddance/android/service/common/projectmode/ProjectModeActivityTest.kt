package com.bytedance.minddance.android.service.common.projectmode

import android.widget.Switch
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

/** A5: the debug menu opens from its route, and its environment switch moves the app to the test backend. */
@RunWith(RobolectricTestRunner::class)
class ProjectModeActivityTest {
    @Before
    fun setUp() = AppServices.install()

    @Test
    fun environmentSwitchChangesBackendAddress() {
        i.a(RuntimeEnvironment.getApplication(), "//project_mode/main").a()
        val menu = AppHost.followStarted() as ProjectModeActivity
        val list = menu.findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("https://www.learning.example", AppUrls.getBaseUrl())

        list.getChildAt(0).findViewById<Switch>(R.id.project_item_switch).performClick()
        val end = System.currentTimeMillis() + 5_000
        while (AppUrls.getBaseUrl() != "https://test.learning.example" && System.currentTimeMillis() < end) {
            AppHost.passTime(50)
        }
        assertEquals("https://test.learning.example", AppUrls.getBaseUrl())
    }
}
