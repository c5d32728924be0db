/*
 * Drives MainActivity under Robolectric: a router link opens it on a chosen tab, clicks on the tab
 * bar change which fragment is visible, back sends the app to the launcher without finishing it,
 * and a stored switch hides the game tab. setUp reinstalls the app services before each test, so
 * every activity is created against them. The visible tab is always read through shown, after the
 * clock has moved on.
 */
package com.bytedance.minddance.android.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.course.CourseTabFragment
import com.bytedance.minddance.android.home.HomeFragment
import com.bytedance.minddance.android.mine.activity.MineFragment
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.router.i
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's tabs, the deep link that picks one, and back to the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Runs before each test, so services set up by one test are installed again for the next.
     */
    @Before
    fun setUp() = AppServices.install()

    /**
     * The visible tab is the one fragment that is both added and not hidden; singleOrNull gives
     * null when none or several match, so an ambiguous state fails the `is` checks instead of
     * passing them.
     */
    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun deepLinkPicksTabThenTabsSwitchAndBackGoesToLauncher() {
        // As the app opens a tab (the free-course claim opens //course/main): through its router.
        i.a(RuntimeEnvironment.getApplication(), "//mine/main").a()
        // The route only records a start; AppHost.followStarted hands back the activity it
        // started, and the cast fails if the route led anywhere but MainActivity.
        val main = AppHost.followStarted() as MainActivity
        // 500 ms of clock lets posted fragment transactions run before the visible tab is read.
        AppHost.passTime(500)
        assertTrue(shown(main) is MineFragment)

        main.findViewById<View>(R.id.course_tab).performClick()
        AppHost.passTime(500)
        assertTrue(shown(main) is CourseTabFragment)
        main.findViewById<View>(R.id.home_tab).performClick()
        AppHost.passTime(500)
        assertTrue(shown(main) is HomeFragment)

        // Back on the main screen starts the home-category intent while isFinishing stays false,
        // so the activity is kept alive behind the launcher.
        main.onBackPressed()
        val home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(main.isFinishing)

        // The links' other form (//ggl/home/tab_..., the aliases SchemeConfig pairs with them) picks the same tabs.
        i.a(RuntimeEnvironment.getApplication(), "//ggl/home/tab_course").a()
        val again = AppHost.followStarted() as MainActivity
        AppHost.passTime(500)
        assertTrue(shown(again) is CourseTabFragment)
    }

    @Test
    fun gameTabHiddenWhenSwitchedOff() {
        // Written before launch so the screen finds the switch off when it is created.
        CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_show_game_tab_switch", false)
        val main = AppHost.launch(MainActivity::class.java)
        // GONE rather than INVISIBLE: the hidden tab takes no room in the bar.
        assertEquals(View.GONE, main.findViewById<View>(R.id.game_tab).visibility)
    }
}
