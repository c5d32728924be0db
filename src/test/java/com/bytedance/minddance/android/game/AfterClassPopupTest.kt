package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.activity.MainActivity
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.game.fragment.GameListFragment
import com.bytedance.minddance.android.service.course.ClassDelegate
import com.bytedance.minddance.android.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a class ends the main screen points at the game tab, once; a tap on the popup opens the tab. */
@RunWith(RobolectricTestRunner::class)
class AfterClassPopupTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend

    // Logged out, as after a fresh install: the popup does not ask for a pupil.
    @Before
    fun setUp() {
        CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_show_game_tab_switch", true)
    }

    private fun latestPopup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun shown(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun classEndShowsThePopupOnceAndItsTapOpensTheGameTab() {
        val main = AppHost.launch(MainActivity::class.java)
        ClassDelegate.classFinish()
        AppHost.waitFor("the after-class popup", 20) { latestPopup()?.isShowing == true }
        val popup = latestPopup()!!
        AppHost.passTime(500)
        assertEquals(View.VISIBLE, popup.contentView.visibility)

        popup.contentView.performClick()
        AppHost.passTime(500)
        assertTrue(shown(main) is GameListFragment)
        assertFalse(popup.isShowing)

        // The next main screen after the same (or another) class end shows no popup.
        AppHost.launch(MainActivity::class.java)
        ClassDelegate.classFinish()
        AppHost.passTime(500)
        assertSame(popup, latestPopup())
    }
}
