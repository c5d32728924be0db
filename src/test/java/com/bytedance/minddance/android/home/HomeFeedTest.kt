package com.bytedance.minddance.android.home

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.start.AppSignIn
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.bytedance.minddance.android.start.AppHost
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.er.cache.disk.CacheStore
import com.bytedance.minddance.android.home.controller.HomeDataHelper
import com.bytedance.minddance.android.home.controller.LoadingState
import com.bytedance.minddance.android.home.view.BannerView
import com.bytedance.minddance.android.home.view.CourseItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The home feed (tab 0) as the app starts it: the Application's init loads it, the main screen shows HomeFragment. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        HomeDataHelper.index = null
        HomeFragment.updatePopupShownToday(false)
        handOverALostStatePost()
    }

    /**
     * LiveData drops every post while one is pending. A load of an earlier test that posted its state just as that
     * test's main looper was cleared leaves one pending for good (a device never clears its looper): hand it over.
     */
    private fun handOverALostStatePost() {
        ShadowLooper.idleMainLooper()
        fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (field("mPendingData").get(HomeDataHelper.loadingState) !== field("NOT_SET").get(null)) {
            (field("mPostValueRunnable").get(HomeDataHelper.loadingState) as Runnable).run()
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 20, condition)

    /** The main screen's home tab; the Application's init task has started the load (unless load is false). */
    private fun openHome(load: Boolean = true): RecyclerView {
        if (load) {
            HomeDataHelper.loadFromCache()
            // The main thread hands the load's first state over before the screen opens, as a device's does at once.
            AppHost.passTime(0)
        }
        val activity = AppHost.launch(FragmentActivity::class.java)
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.er_biz_ui_recycler_view)
        waitFor("the feed") { (0 until list.childCount).any { list.getChildAt(it) is BannerView } }
        return list
    }

    @Test
    fun feedFromBackendThenFromCacheOffline() {
        val feed = openHome()
        assertEquals(2, HomeDataHelper.index!!.banners.size)
        val shown = (feed.adapter?.itemCount ?: 0)
        // banner, intro block, one ad card, title, one course card, footer
        assertEquals(6, shown)

        // A card's tap opens its link (web pages wait for a pupil): the first introduction, a web page.
        AppSignIn.signIn(backend)
        feed.findViewById<View>(R.id.er_home_course_intro_image).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component?.className)
        assertTrue(page.toUri(0), page.toUri(0).contains("about:blank"))
        // The ad card's link: the main screen's game tab.
        feed.findViewById<View>(R.id.er_home_ad_card_image).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Offline on the next start: the cached feed is shown.
        backend.stop()
        HomeDataHelper.index = null
        val offline = openHome()
        assertEquals(shown, offline.adapter?.itemCount)
        assertEquals("Spring term", HomeDataHelper.index!!.banners[0].title)
    }

    /** A screen that opens while the loaded feed refreshes (a later start: cache read, answer on its way) shows it at the top. */
    @Test
    fun screenOpenedDuringARefreshShowsTheFeed() {
        openHome()
        HomeDataHelper.loadingState.value = LoadingState.REFRESH
        openHome(load = false)
    }

    @Test
    fun advertPopupOncePerDayAndUpToItsMaxCount() {
        openHome()
        waitFor("the advert popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val first: Dialog = ShadowDialog.getLatestDialog()
        first.dismiss()

        // Same day, next main screen: no popup.
        HomeFragment.updatePopupShownToday(false)
        openHome()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertSame(first, ShadowDialog.getLatestDialog())

        // Another day, but the popup was already shown its max count (3): no popup.
        val today = "home_has_pop_" + SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(Calendar.getInstance().time)
        CommonAppSettingHelper.getInstance().defaultStore.remove(today)
        CacheStore(app, "er_home_ad_cache", 8192).put("p1", 3)
        HomeFragment.updatePopupShownToday(false)
        openHome()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertSame(first, ShadowDialog.getLatestDialog())

        // Under the max count it shows again on a new day.
        CommonAppSettingHelper.getInstance().defaultStore.remove(today)
        CacheStore(app, "er_home_ad_cache", 8192).put("p1", 2)
        openHome()
        waitFor("the advert popup again") { ShadowDialog.getLatestDialog() !== first }
        assertNotSame(first, ShadowDialog.getLatestDialog())
    }

    /** A course card's view, reused for a course without an original price, shows none of the course before. */
    @Test
    fun aReusedCourseCardShowsNoPriceOfTheCourseBefore() {
        val card = CourseItemView(ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))
        card.setOriginPrice("300")
        card.setOriginPrice(null)
        assertEquals("", card.findViewById<TextView>(R.id.er_home_course_origin_price).text.toString())
    }
}
