/*
 * Runs the game tab's GameListFragment against the backend rule and checks what its RecyclerView
 * lists, where a category's detail link leads and what a game without a package does. The first
 * test hosts the fragment in a bare FragmentActivity, the second reaches it through the main
 * screen, and the third binds a GameListTitleViewModel to an inflated row with no list at all.
 * Rows are read back with AppHost.texts, and started activities are taken from the application's
 * shadow and launched by hand.
 */
package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import com.bytedance.minddance.android.start.AppHost.texts
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.bytedance.minddance.android.start.AppHost
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.game.activity.GameRecommendDeviceActivity
import com.bytedance.minddance.android.game.fragment.GameListFragment
import com.bytedance.minddance.android.game.view.gamelist.GameListItemView
import com.bytedance.minddance.android.game.view.gamelist.GameListTitleView
import com.bytedance.minddance.android.game.view.gamelist.GameListTitleViewModel
import com.selrirex.android.er.game.R
import com.bytedance.minddance.android.activity.MainActivity
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.router.i
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The game tab (tab 2) as the main screen shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameListTest {
    /**
     * No signedIn argument is passed here, unlike the game and lecturer tests, which pass true.
     */
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend

    /**
     * Each wait in this class passes 0 to AppHost.waitFor, except the notice's close, which passes
     * 50.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)

    @Test
    fun listsTheBackendsGamesAndOpensItsRecommendedDevices() {
        val activity = AppHost.launch(FragmentActivity::class.java)
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // commitNow adds the fragment at once, so its recycler exists for findViewById on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, GameListFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.er_game_recycler_view)
        // A function rather than a list, so each call reads the children the recycler holds at
        // that moment.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // Exactly three item rows must be present, not merely at least three.
        waitFor("the games") { rows().count { it is GameListItemView } == 3 }
        // The weekly exercise, then the "Words" category with its games.
        assertTrue(rows().flatMap(::texts).containsAll(listOf("Colour Pop", "Words")))

        // The first category's detail opens the recommended devices, once the device list is in.
        Thread.sleep(300)
        // The sleep gives other threads real time to deliver the device list, and idling the main
        // looper then runs what they posted, before the detail is tapped.
        ShadowLooper.idleMainLooper()
        // first throws if no title row holds "Words", so a missing category fails here rather than
        // at the click.
        val title = rows().filterIsInstance<GameListTitleView>().first { "Words" in texts(it) }
        title.findViewById<TextView>(R.id.tvDetail).performClick()
        // This only yields the intent the click started; nothing is created until it is launched
        // below.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameRecommendDeviceActivity::class.java.name, started.component?.className)
        // Launching with that same intent hands the device screen whatever extras the click put on
        // it.
        val devices = AppHost.launch(GameRecommendDeviceActivity::class.java, started)
        val deviceRows = devices.findViewById<RecyclerView>(R.id.rvRecommendDevice)
        assertTrue(texts(deviceRows).containsAll(listOf("iPad Air 3", "iPad mini 5")))
    }

    @Test
    fun aGameNotYetMadeShowsTheUnderDevelopmentNotice() {
        // The game tab of the main screen, opened by its link.
        CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_show_game_tab_switch", true)
        i.a(RuntimeEnvironment.getApplication(), "//game/game_list").a()
        // The cast makes the test fail here if the link lands on any screen other than
        // MainActivity.
        val main = AppHost.followStarted() as MainActivity
        val list = main.findViewById<RecyclerView>(R.id.er_game_recycler_view)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // "Letter Train" has no mini-game package yet (no game app id in the backend's list).
        waitFor("the games") { rows().any { it is GameListItemView && "Letter Train" in texts(it) } }
        rows().first { it is GameListItemView && "Letter Train" in texts(it) }.performClick()

        // The tap on a game with no package shows a dialog; the null started activity below shows
        // it opened no screen.
        val dialog = AppHost.latestDialog()!!
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("游戏制作中，敬请期待", "我知道了")))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The dialog's own button closes it; the close is then awaited rather than asserted at
        // once.
        dialog.findViewById<TextView>(com.selrirex.android.er.component.ui.R.id.tvBtn).performClick()
        AppHost.waitFor("the notice closed", 50) { !dialog.isShowing }
    }

    @Test
    fun aTitleRowShowsItsSubtitle() {
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))
        val model = GameListTitleViewModel().id("words").setName("Words").setSubtitle("Easy")
        // The row is inflated against a parent but not attached, so only the model's bind is
        // exercised; the subtitle lands in tvDetail, the view the first test taps as the
        // category's detail.
        val row = LayoutInflater.from(parent.context).inflate(R.layout.er_game_game_list_title_view, parent, false) as GameListTitleView
        model.bind(row)
        assertEquals("Easy", row.findViewById<TextView>(R.id.tvDetail).text.toString())
    }
}
