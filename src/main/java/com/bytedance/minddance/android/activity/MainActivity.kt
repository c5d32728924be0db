/*
 * Hosts a four-tab bottom bar and swaps the matching fragment into main_container. Tab clicks,
 * incoming intents and the after-class popup all go through switchTab. switchTab restyles the
 * icons and labels, then calls switchFragment, which logs the tab change and hides, adds or shows
 * fragments in one transaction. currentTab and currentFragment are the shared state that stop a
 * repeated selection from doing work twice. bindView must run after setContentView, because it
 * looks up the tab views and makes the first tab switch from the launch intent. Red-dot status is
 * refetched on every tab change and once on resume after the activity was stopped.
 */
package com.bytedance.minddance.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.lego.init.f
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.settings.remote.CommonConfigSettingsHolder
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.course.CourseTabFragment
import com.bytedance.minddance.android.er.reddot.ErRedDotManager
import com.bytedance.minddance.android.game.dialog.AfterClassPopup
import com.bytedance.minddance.android.game.fragment.GameListFragment
import com.bytedance.minddance.android.game.helper.PopHelper
import com.bytedance.minddance.android.home.HomeFragment
import com.bytedance.minddance.android.home.event.HomeEventHelper
import com.bytedance.minddance.android.mine.activity.MineFragment
import com.bytedance.minddance.android.service.browser.SSWebView
import com.bytedance.minddance.android.service.browser.helper.DaemonWebViewHelper
import com.bytedance.minddance.android.service.course.ClassDelegate
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.router.annotation.RouteUri

@RouteUri
class MainActivity : BaseActivity() {

    /**
     * One instance per tab is created with the activity and reused for every switch;
     * switchFragment and the click handlers compare currentFragment against these same instances.
     */
    private val homeFragment = HomeFragment()
    private val courseFragment: Fragment = CourseTabFragment()
    private val gameFragment: Fragment = GameListFragment.newInstance()
    private val mineFragment = MineFragment()
    /**
     * Null until the first switchFragment; getFragmentTag returns null for it, so no tab-click
     * event is logged for the initial tab.
     */
    private var currentFragment: Fragment? = null
    /**
     * -1 matches no tab, so the first switchTab call is never skipped by its same-index guard.
     */
    private var currentTab = -1
    /**
     * Set in onStop and consumed in onResume, so unread status is fetched once on returning from
     * the background, and not on the first resume after onCreate.
     */
    private var pendingRedDotRefresh = false
    private var browserHelper: DaemonWebViewHelper? = null
    private var afterClassPopup: AfterClassPopup? = null

    // The game tab is hidden when the remote config sets it to 0 or the debug switch is off
    private val gameTabEnabled: Boolean =
        CommonConfigSettingsHolder.commonConfigSettings.commonConfig?.showGameListTab != 0
            && CommonAppSettingHelper.getInstance().getBoolean("debug_show_game_tab_switch", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        f.a(this)
        f.a(InitPeriod.MAIN_ONCREATE2SUPER)
        f.b(InitPeriod.MAIN_ONCREATE2SUPER)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        f.a(InitPeriod.MAIN_SUPER2ONCREATEEND)
        f.b(InitPeriod.MAIN_SUPER2ONCREATEEND)
        // Fragments restored from saved state are removed so that only this activity's fresh
        // instances live in main_container; otherwise restored copies would sit beside the new
        // ones that switchFragment adds.
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
        bindView()
        // The er_mine_network_error toast appears only when NetworkUtils.b returns false for the
        // application context.
        if (!NetworkUtils.b(applicationContext)) {
            showToastResId(R.string.er_mine_network_error)
        }
    }

    /**
     * Both arrays are ordered home, course, game, mine, matching the tab indexes 0–3 that
     * switchTab uses to choose which entry gets the selected style.
     */
    private lateinit var imageList: Array<ImageView>
    private lateinit var textList: Array<TextView>
    private fun bindView() {
        imageList = arrayOf(
            findViewById(R.id.home_tab_image),
            findViewById(R.id.course_tab_image),
            findViewById(R.id.game_tab_image),
            findViewById(R.id.mine_tab_image)
        )
        textList = arrayOf(
            findViewById(R.id.home_tab_text),
            findViewById(R.id.course_tab_text),
            findViewById(R.id.game_tab_text),
            findViewById(R.id.mine_tab_text)
        )

        findViewById<LinearLayout>(R.id.home_tab).setOnClickListener(createClickListener {
            MLogger.logDebug("MainActivity","switchTab(0)")
            switchTab(0)
        })
        findViewById<LinearLayout>(R.id.course_tab).setOnClickListener(createClickListener {
            MLogger.logDebug("MainActivity","switchTab(1)")
            // The update check runs only when moving to the course tab from another tab, not when
            // the tab is tapped again.
            if (currentFragment != courseFragment) {
                UpdateManager.updateAppDefault(
                    this@MainActivity,
                    forceUpdate = false,
                    listener = null,
                    playerTag = null,
                    checkLimit = true
                )
            }
            switchTab(1)
        })

        // When disabled, the class-finish observer is never registered and the game tab gets no
        // click listener, so the after-class popup cannot appear.
        if (gameTabEnabled) {
            observeClassFinish()
            findViewById<LinearLayout>(R.id.game_tab)?.let { ViewUtils.show(it) }
            findViewById<LinearLayout>(R.id.game_tab).setOnClickListener(createClickListener {
                MLogger.logDebug("MainActivity","switchTab(2)")
                if (currentFragment != gameFragment) {
                    UpdateManager.updateAppDefault(
                        this@MainActivity,
                        forceUpdate = false,
                        listener = null,
                        playerTag = null,
                        checkLimit = true
                    )
                }
                switchTab(2)
                // Closes the after-class popup if it is open, since the user reached the game tab
                // directly.
                hideAfterClassPopup()
            })
        } else {
            findViewById<LinearLayout>(R.id.game_tab)?.let { ViewUtils.setGone(it) }
        }

        findViewById<LinearLayout>(R.id.mine_tab).setOnClickListener(createClickListener {
            MLogger.logDebug("MainActivity","switchTab(3)")
            switchTab(3)
        })
        MLogger.logDebug("MainActivity", "bindView intent=${intent}")
        // Runs after the arrays are filled, because switchTab indexes imageList and textList.
        jumpToWhichTab(intent)
        ErRedDotManager.registerRedDotView(findViewById(R.id.course_tab_image), "schedule_tab")
        ErRedDotManager.registerRedDotView(findViewById(R.id.mine_tab_image), "mine_tab")

        browserHelper = DaemonWebViewHelper(SSWebView(this))
    }

    private fun observeClassFinish() {
        ClassDelegate.observeFinish(this) {
            // The popup appears only while PopHelper reports it has not been shown, and is marked
            // as shown right after the showUp call.
            if (!PopHelper.isClassPopShown()) {
                showAfterClassPopup()
                PopHelper.markClassPopShown()
            }
        }
    }

    private fun hideAfterClassPopup() {
        afterClassPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun showAfterClassPopup() {
        // The popup is built once and reused; its click listener dismisses it and opens the game
        // tab.
        if (afterClassPopup == null) {
            afterClassPopup = AfterClassPopup(this)
            afterClassPopup?.setClickListener(View.OnClickListener {
                afterClassPopup?.dismiss()
                switchTab(2)
            })
        }
        afterClassPopup?.showUp(findViewById(R.id.game_tab))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        MLogger.logDebug("MainActivity", "onNewIntent intent.extras=${intent}")
        // For an activity that is already running, a deep link re-selects the tab; if it names the
        // current tab, switchTab returns without changes.
        jumpToWhichTab(intent)
    }

    private fun jumpToWhichTab(intent: Intent?) {
        val uri: String? = intent?.data?.toString()
        val scheme: String? = intent?.data?.scheme
        MLogger.logDebug("MainActivity", "jumpToWhichTab uri=$uri, scheme=$scheme")
        when (uri) {
            "${scheme}://course/main", "${scheme}://ggl/home/tab_course" -> switchTab(1)
            "${scheme}://game/game_list", "${scheme}://ggl/home/tab_extension" -> switchTab(2)
            "${scheme}://mine/main", "${scheme}://ggl/home/tab_main" -> switchTab(3)
            else -> switchTab(0)
        }
    }

    override fun onResume() {
        f.a(InitPeriod.MAIN_ONRESUME2SUPER)
        f.b(InitPeriod.MAIN_ONRESUME2SUPER)
        super.onResume()
        f.a(InitPeriod.MAIN_SUPER2ONRESUMEEND)
        f.b(InitPeriod.MAIN_SUPER2ONRESUMEEND)
        // True only after onStop, so this refresh happens once per return to the foreground.
        if (pendingRedDotRefresh) {
            ErRedDotManager.fetchUnreadStatus()
            pendingRedDotRefresh = false
        }
    }

    override fun onStop() {
        super.onStop()
        pendingRedDotRefresh = true
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    private fun switchTab(index: Int) {
        // Re-selecting the current tab does nothing, and that includes no red-dot fetch.
        if (currentTab == index) return
        currentTab = index
        //切换图片
        imageList[0].setImageResource(if (index == 0) R.drawable.ic_home_select else R.drawable.ic_home_common)
        imageList[1].setImageResource(if (index == 1) R.drawable.ic_course_select else R.drawable.ic_course_common)
        imageList[2].setImageResource(
            if (index == 2) R.drawable.ic_game_select else R.drawable.ic_game_common
        )
        imageList[3].setImageResource(if (index == 3) R.drawable.ic_mine_select else R.drawable.ic_mine_common)
        //切换文字颜色
        textList.forEachIndexed { i, textView ->
            textView.setTextColor(
                resources.getColor(
                    if (i == index) R.color.bottom_text_select
                    else R.color.bottom_text_common
                )
            )
        }
        // An index outside 0–3 shows the mine fragment while no icon or label is styled as
        // selected.
        when (index) {
            0 -> switchFragment(homeFragment)
            1 -> switchFragment(courseFragment)
            2 -> switchFragment(gameFragment)
            3 -> switchFragment(mineFragment)
            else -> switchFragment(mineFragment)
        }
        // Refreshes unread status after every real tab change so the tab red dots stay current.
        ErRedDotManager.fetchUnreadStatus()
    }

    /**
     * These tags are the names passed to HomeEventHelper.logClickTab; any other fragment, or null,
     * yields null.
     */
    private fun getFragmentTag(fragment: Fragment?): String? {
        return when (fragment) {
            is HomeFragment -> {
                "homepage"
            }
            is CourseTabFragment -> {
                "course"
            }
            is GameListFragment -> {
                "expand"
            }
            is MineFragment -> {
                "mine"
            }
            else -> null
        }
    }

    private fun switchFragment(fragment: Fragment) {
        // No event is logged while there is no current fragment, which is the case on the first
        // switch.
        val currentFragmentTag = getFragmentTag(currentFragment)
        if (currentFragmentTag != null) {
            val newFragmentTag = getFragmentTag(fragment)
            // Only the course and mine tabs carry red dots. Example: home to course while
            // schedule_tab has a dot logs (homepage, course, 1); course to home logs (course,
            // homepage, 0).
            val hasRedDot = when (newFragmentTag) {
                "course" -> ErRedDotManager.hasRedDot("schedule_tab")
                "mine" -> ErRedDotManager.hasRedDot("mine_tab")
                else -> false
            }
            MLogger.logDebug(
                "MainActivity",
                "hasRed=$hasRedDot, $currentFragmentTag, $newFragmentTag"
            )
            HomeEventHelper.logClickTab(
                currentFragmentTag,
                getFragmentTag(fragment),
                if (hasRedDot) 1 else 0
            )
        }
        // Fragments are hidden rather than removed, so they keep their state; a fragment is added
        // on its first selection and shown afterwards, and the previous one is hidden in the same
        // transaction.
        if (currentFragment != fragment) {
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.let { transaction.hide(it) }
            if (!fragment.isAdded) {
                transaction.add(R.id.main_container, fragment)
            } else {
                transaction.show(fragment)
            }
            // commitAllowingStateLoss lets the switch commit even after onSaveInstanceState, for
            // example from onNewIntent, without throwing.
            transaction.commitAllowingStateLoss()
            currentFragment = fragment
        }
    }

    override fun onBackPressed() {
        try {
            // Back sends the user to the launcher instead of finishing, which leaves this activity
            // in its task; if starting the home intent throws, the default back handling runs
            // instead.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } catch (e: Exception) {
            MLogger.logWarningWithThrowable("MainActivity", e.message, e)
            super.onBackPressed()
        }
    }
}
