/*
 * Builds the user's personal tab: a header with avatar, nickname, age and gender, a coin or mall
 * entry, and a list of entries, each bound to a PopupConfig with an icon, a title and, for most of
 * them, an action block and a route string. initViews wires up the entries, and the user-info
 * listener set in initListeners passes each new UserInfo to updateUserView. updateUserView rebinds
 * the header and stores coinCount for the coin entry's click tracking. Showing the hidden fragment
 * reports a tab entry and asks for fresh user info when logged in, while hiding it dismisses the
 * header's profile popup. Birthdays given in seconds become a years-and-months age string.
 */
package com.bytedance.minddance.android.mine.activity

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.settings.remote.CommonConfigSettingsHolder
import com.bytedance.minddance.android.er.mall.api.MallAppLogUtils
import com.bytedance.minddance.android.er.mine.api.MineEventTracker
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.er.reddot.ErRedDotManager
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model2.PopupConfig
import com.bytedance.minddance.android.mine.report.MineEventHelper
import com.bytedance.minddance.android.mine.widget.MineCoinItemView
import com.bytedance.minddance.android.mine.widget.MineHeaderView
import com.bytedance.minddance.android.mine.widget.MineItemView
import com.bytedance.minddance.android.service.browser.PointsNavigator
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.util.showParentLockDialog
import com.bytedance.minddance.android.user.UserInfo
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import java.util.Calendar
import java.util.Date

class MineFragment : CommonFragment() {
    /**
     * Last point count stored by updateUserView, which sets it to 0 when user info is null; the
     * coin entry's click block reads it.
     */
    private var coinCount: Int = 0

    override fun initListeners() {
        // Each UserInfo delivered here, including null, goes straight to updateUserView, which
        // falls back to defaults for missing fields.
        UserInfoDelegate.registerCurrentUserInfoListener(this, Observer {
            MLogger.logDebug(TAG, "Observer updateUserView userinfo = $it isLogin = ${UserInfoDelegate.isLogin()}")
            updateUserView(it)
        })
        LoginDelegate.registerLoginStatusListener(this, Observer {
            when (it) {
                // STATE_LOGGED and STATE_UNLOGIN are only logged. Other values are ignored.
                LoginStateMachine.STATE_LOGGED -> {
                    MLogger.logDebug(TAG, "LoginStatus.LOGIN_SUCCESS")
                }
                LoginStateMachine.STATE_UNLOGIN -> {
                    MLogger.logDebug(TAG, "LoginStatus.LOGIN_INIT_STATUS")
                }
            }
        })
    }

    override fun getLayoutId(): Int= R.layout.er_mine_fragment

    override fun initViews(view: View) {
        // initView calls requireView() throughout, so the view must already exist when this runs.
        initView()
    }

    override fun initData() {

    }

    // timestamp is in seconds
    private fun formatTimestamp(timestamp: String?): String =
        if (timestamp == null || timestamp == "0") "" else formatElapsedTime(Date(timestamp.toLong() * 1000L))


    // Age in years and months from the given date until now
    private fun formatElapsedTime(date: Date?): String {
        // The calendar starts at the current time; a null date or a future date returns the fixed
        // placeholder instead of a negative age.
        val calendar = Calendar.getInstance()
        if (date == null || calendar.time.before(date)) {
            return "未知"
        }

        val currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12; only year and month are
        // compared, and the day of the month is ignored.
        val currentMonth = calendar[Calendar.MONTH] + 1

        // The same calendar is reused, which is why the current year and month must be read before
        // its time is replaced.
        calendar.time = date
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1

        var yearInterval = currentYear - year
        var monthInterval = currentMonth - month

        // When the birth month falls later in the year than the current month, a year is borrowed:
        // current month 3 and birth month 11, three calendar years earlier, give 3+12-11=4 months
        // and 3-1=2 years.
        if (currentMonth != month) {
            if (currentMonth > month) {
                monthInterval = currentMonth - month
            } else {
                monthInterval = currentMonth + 12 - month
                yearInterval -= 1
            }
        }

        // Years get their suffix only when above zero, and months show when non-zero. In the same
        // month, a positive year count prints years alone, while a zero year count prints 0+1=1
        // month.
        return "${if (yearInterval > 0) "${yearInterval}岁" else ""}${if (monthInterval == 0) (if (yearInterval > 0) "" else "${(monthInterval + 1)}个月") else "${monthInterval}个月"}"
    }

    private fun initView() {
        // The remote common config may be null, which makes isMallEnable false, since only the
        // value 1 turns it on.
        val libra = CommonConfigSettingsHolder.commonConfigSettings.commonConfig
        val isMallEnable = libra?.isMallEnable == 1
        // isMallEnable picks the mall icon and title over the coin ones and is passed on to
        // PointsNavigator; the onPositive block reads coinCount when it runs, so it tracks the
        // latest value from updateUserView, not the value at binding time.
        requireView().findViewById<MineCoinItemView>(R.id.coin_view).bindData(PopupConfig(if (isMallEnable) R.drawable.mine_ic_mall else R.drawable.mine_ic_coin, if (isMallEnable) getString(R.string.mine_activity_mall_title) else getString(R.string.mine_activity_coin_title), onPositive = {
            MineEventTracker.trackScore(coinCount)
            MallAppLogUtils.trackMallClick()
            PointsNavigator.openPointsPage("mine", isMallEnable)

        }, visible = true))
        requireView().findViewById<MineCoinItemView>(R.id.coin_view).setItemBackground(R.drawable.er_mine_list_item_top_selector)

        // The onPositive block passes i the route string along with isFromMine set to true.
        requireView().findViewById<MineItemView>(R.id.teach_view).bindData(PopupConfig(R.drawable.mine_ic_teacher_entrance, getString(R.string.mine_activity_teacher_title), onPositive = {
            MineEventTracker.trackTutors()
            i.a(activity!!, "//mine/teacher").apply { a("isFromMine", true) }.a()

        }, visible = true))


        // The click work lives in jumpToWeekReport, which computes a top offset for the report
        // URL.
        requireView().findViewById<MineItemView>(R.id.study_weekly_view).bindData(PopupConfig(R.drawable.mine_ic_study_week_entrance, getString(R.string.mine_activity_study_week_title), onPositive = {
            jumpToWeekReport()
        }, visible = true, tag = "study_weekly_report"))

        requireView().findViewById<MineItemView>(R.id.study_weekly_view).setItemBackground(R.drawable.er_mine_list_item_top_selector)
        requireView().findViewById<MineItemView>(R.id.study_weekly_view).setDivideLineVisible(false)

        // hasRedDot is read when the block runs, so the same value goes with the route string and
        // into the click log.
        requireView().findViewById<MineItemView>(R.id.teach_comment_view).bindData(PopupConfig(R.drawable.mine_ic_teacher_comment, getString(R.string.mine_activity_teacher_comment_title), onPositive = {
            val hasNewComment = ErRedDotManager.hasRedDot("teacher_comment")
            i.a(activity!!, "//mine/teacher/comments").apply { a("hasRedDot", hasNewComment) }.a()
            MineEventHelper.logClickSettingTeacherComment(hasNewComment)
        }, visible = true, tag = "teacher_comment"))
        requireView().findViewById<MineItemView>(R.id.teach_comment_view).setItemBackground(R.drawable.er_mine_list_item_bottom_selector)
        requireView().findViewById<MineItemView>(R.id.teach_comment_view).setDivideLineVisible(false)


        // The order route string is passed on only from onUnlocked after the parent lock dialog;
        // if activity is null when the block runs, nothing happens, and onDismiss is empty.
        requireView().findViewById<MineItemView>(R.id.order_view).bindData(PopupConfig(R.drawable.mine_ic_bill_entrance, getString(R.string.mine_activity_bill_title), onPositive = {
            activity?.let { currentActivity ->
                showParentLockDialog(currentActivity, onDismiss = {}, onUnlocked = {
                    i.a(activity!!, "//mine/order").a()
                })
            }
        }, visible = true))


        // No onPositive is given here; only the route string goes in negativeText.
        requireView().findViewById<MineItemView>(R.id.delivery_view).bindData(PopupConfig(R.drawable.mine_ic_transport_entrance, getString(R.string.mine_activity_transport_title), visible = true, negativeText = "//mine/delivery"))

        requireView().findViewById<MineItemView>(R.id.coupon_view).bindData(PopupConfig(R.drawable.mine_ic_coupons_entrance, getString(R.string.mine_activity_coupons_title), onPositive = {
            MineEventHelper.logClickSettingMyCoupon()
            i.a(context, "//mine/coupon").a()
        }, visible = true, negativeText = "//mine/coupon"))
        requireView().findViewById<MineItemView>(R.id.coupon_view).setItemBackground(R.drawable.er_mine_list_item_bottom_selector)
        requireView().findViewById<MineItemView>(R.id.coupon_view).setDivideLineVisible(false)


        // This entry is bound with visible set to false, though its action block and background
        // are still set.
        requireView().findViewById<MineItemView>(R.id.help_view).bindData(PopupConfig(R.drawable.mine_ic_feedback_entrance, getString(R.string.mine_activity_feedback_title), onPositive = {
            MineEventHelper.logClickSettingProblemFeedback()
            i.a(context, "//mine/feedback").a()
        }, visible = false))
        requireView().findViewById<MineItemView>(R.id.help_view).setItemBackground(R.drawable.er_mine_list_item_top_selector)

        // Uses the same parent lock gate as the order entry; the setting route string also goes
        // into negativeText.
        requireView().findViewById<MineItemView>(R.id.setting_view).bindData(PopupConfig(R.drawable.mine_ic_setting_entrance, getString(R.string.mine_activity_setting_title), onPositive = {
            activity?.let { currentActivity ->
                showParentLockDialog(currentActivity, onDismiss = {}, onUnlocked = {
                    i.a(context, "//mine/setting").a()
                })
            }
        }, visible = true, negativeText = "//mine/setting"))
        requireView().findViewById<MineItemView>(R.id.setting_view).setItemBackground(R.drawable.er_mine_list_item_bottom_selector)
        requireView().findViewById<MineItemView>(R.id.setting_view).setDivideLineVisible(false)

        // visible is left to the PopupConfig default and no onPositive is given.
        requireView().findViewById<MineItemView>(R.id.about_us_view).bindData(PopupConfig(R.drawable.mine_ic_aboutus_entrance, getString(R.string.mine_activity_aboutus_title), negativeText = "//mine/about_us"))
    }

    private fun updateUserView(userInfo: UserInfo?) {
        MLogger.logDebug(TAG, "updateUserView userInfo $userInfo")
        // Missing data falls back to an empty avatar URI, the secret_baby string as nickname and
        // gender 0; formatTimestamp turns a null or "0" birthday into an empty age; isVisible is
        // the header's second argument.
        requireView().findViewById<MineHeaderView>(R.id.mine_header_view).bindData(MineHeaderItem(avatarUri = userInfo?.avatarUrl ?: "", nickName = userInfo?.nickName ?: getString(R.string.secret_baby), age = formatTimestamp(userInfo?.birthday), gender = userInfo?.sex
            ?: 0), isVisible)
        // Stored even when logged out, in which case the coin view is cleared instead of showing
        // the count.
        coinCount = userInfo?.point ?: 0
        MLogger.logVerbose(TAG, "fragment isResumed $isResumed isVisible $isVisible")
        requireView().findViewById<MineCoinItemView>(R.id.coin_view)?.let {
            if (UserInfoDelegate.isLogin()) {
                it.setCoinCount(coinCount.toString())
            } else {
                it.clearCustomArea()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MLogger.logDebug(TAG, "onHiddenChanged  hidden $hidden")
        // Showing the fragment reports entry to the mine tab and refreshes user info; hiding it
        // reaches the header through view?., so a missing view is skipped instead of throwing as
        // requireView would.
        if (!hidden) {
            ErEventReportDelegate.logEnterTab("mine")
            refreshUserInfo()
        } else {
            view?.findViewById<MineHeaderView>(R.id.mine_header_view)?.dismissCompleteProfilePopup()
        }
    }

    private fun refreshUserInfo() {
        // Fetches only when logged in; nothing here touches views.
        if (UserInfoDelegate.isLogin()) {
            UserInfoDelegate.fetchUserInfo()
        }
    }

    private fun jumpToWeekReport() {
        MineEventHelper.logClickSettingWeeklyReport()
        // The value from m.e is added to a 44dp toolbar height converted to pixels with +0.5f
        // rounding: at density 3.0, 44*3+0.5=132.5 truncates to 132.
        val statusBarHeight = m.e(context)
        val toolBarHeight = (44 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        val topHeight = statusBarHeight + toolBarHeight
        MLogger.logDebug(TAG, "jumpToWeekReport topHeight $topHeight")
        // The sum is appended to the report URL as the top query parameter after a question mark.
        val url = AppUrls.studyReportUrl + "?top=$topHeight"
        // The URL, the weekly report title and AUTO_CHANGE_BOE set to false go with the route
        // string to i; requireContext throws if the fragment is detached.
        i.a(requireContext(), "//mine/weekly_report")
                .a("url", url)
                .a("title", getString(R.string.mine_activity_study_week_title))
                .a("AUTO_CHANGE_BOE", false)
                .a()
    }

    override fun onResume() {
        super.onResume()
        // Only logs here; refreshing user info happens in onHiddenChanged.
        MLogger.logDebug(TAG, "onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tag used by every MLogger call in this fragment.
         */
        private const val TAG = "MineFragment"
    }
}
