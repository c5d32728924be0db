/*
 * Holds the tables that AppLifecycleMonitor scans in its activity callbacks, each entry keyed by a
 * class's simple name. memoryEvents are checked on creation and exitMemoryEvents on destruction,
 * and both feed MindMonitorUtils.recordMemoryUsage. activityCreatedEvents are matched on both the
 * simple name and the callback string, so the third argument must exactly equal
 * "onActivityCreated" or "onActivityDestroyed" as the monitor passes them.
 */
package com.bytedance.minddance.android.app

import com.bytedance.minddance.android.mine.aboutus.AboutUsActivity
import com.bytedance.minddance.android.mine.activity.MineFragment
import com.bytedance.minddance.android.mine.activity.SettingActivity
import com.bytedance.minddance.android.mine.user.EditUserInfoActivity
import com.bytedance.minddance.android.mine.user.complete.CompleteUserInfoActivity
import com.bytedance.minddance.android.activity.MainActivity

object PageEventConfig {

    val memoryEvents = listOf(
        ActivityEvent(MainActivity::class.simpleName, "home_memory"),
        ActivityEvent(MineFragment::class.simpleName, "user_center_memory")
    )

    val exitMemoryEvents = listOf(
        ActivityEvent(MainActivity::class.simpleName, "exit_home_memory"),
        ActivityEvent(MineFragment::class.simpleName, "exit_user_center_memory")
    )

    /**
     * All five entries use "onActivityCreated", so these events fire only on creation; a
     * destroy-time entry would need "onActivityDestroyed".
     */
    val activityCreatedEvents = listOf(
        ActivityReport(
            CompleteUserInfoActivity::class.simpleName, "enter_choose_figure_page", "onActivityCreated"
        ),
        ActivityReport(
            MainActivity::class.simpleName, "enter_homepage", "onActivityCreated"
        ),
        ActivityReport(
            AboutUsActivity::class.simpleName, "click_personal_center_menu_about", "onActivityCreated"
        ),
        ActivityReport(
            SettingActivity::class.simpleName, "click_personal_center_menu_set", "onActivityCreated"
        ),
        ActivityReport(
            EditUserInfoActivity::class.simpleName, "click_personal_center_page_edit", "onActivityCreated"
        )
    )
}
