/*
 * Builds the profile screen: a vertical list holding a header for the user plus a fixed set of
 * entry rows, and a back button and a coin button on top. The list is rebuilt from scratch by
 * buildItems each time the user-info LiveData emits. Separately, ProfileObserver watches the
 * voice-check status LiveData and swaps only the device-check row, found through replaceItem, to
 * change its badge point. Both observers write into the single adapter field, so it must be set
 * before either is registered.
 */
package com.bytedance.minddance.android.mine.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.app.AppContainer
import com.bytedance.minddance.android.common.config.CommonConstants
import com.bytedance.minddance.android.common.user.UserInfo2
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model.MineEntry
import com.bytedance.minddance.android.service.VoiceCheckReporter
import com.bytedance.minddance.android.service.browser.BrowserUtils
import com.bytedance.minddance.android.service.event.ServiceEvents
import com.bytedance.minddance.android.service.voice.DeviceCheckTracker
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.minddance.android.ui.utils.statusbar.StatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.j
import kotlinx.android.synthetic.main.mine_activity.*
import java.util.Calendar
import java.util.Date

/**
 * Screen reachable through the router; the slide-back base class supplies the layout through
 * getLayoutId.
 */
@RouteUri
class MineActivity : BaseSlideBackActivity() {

    /**
     * Set once in onCreate before any observer is registered; both observers read it, and touching
     * it earlier would throw because it is lateinit.
     */
    private lateinit var mAdapter: AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>

    override fun getLayoutId(): Int = R.layout.mine_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adjusts the title bar against the status bar.
        StatusBarUtils.fitTitleBar(this, mine_action_bar)

        mAdapter = AllFeedAdapter()
        // The adapter starts empty and is filled only when the user-info LiveData delivers a
        // value.
        mine_recyclerview.adapter = mAdapter
        mine_recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The click handlers are wrapped by ClickUtils.throttleClick before being set.
        mine_back_img.setOnClickListener(ClickUtils.throttleClick {
            onBackPressed()
        })
        mine_iv_activity_coin.setOnClickListener(ClickUtils.throttleClick {
            ServiceEvents.reportCoinClick()
            BrowserUtils.openCoinActivity("mine")
        })
        // Each emission, including null, replaces the whole item list, so every row is rebuilt
        // with the current voice-check status value.
        UserManager.userInfoLiveData().observe(this, Observer { user ->
            mAdapter.items = buildItems(user)
        })
        // 更新设备检测入口的红点
        VoiceCheckReporter.statusLiveData().observe(this, ProfileObserver(this))
    }

    /**
     * Returns the age as whole years then months, taken from year and month only, with the day of
     * the month ignored. It returns the unknown text for a null or future date, and an empty
     * string when both years and months come out as zero.
     */
    private fun formatAge(birthDate: Date?): String {
        val today = Calendar.getInstance()
        if (birthDate == null || today.time.before(birthDate)) {
            return "未知"
        }
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH) + 1
        // Reuses the same Calendar to read the birth fields, so the current year and month must be
        // read first.
        today.time = birthDate
        val birthYear = today.get(Calendar.YEAR)
        val birthMonth = today.get(Calendar.MONTH) + 1
        var yearInterval = todayYear - birthYear
        var monthInterval = 0
        // Equal months leave monthInterval at 0 and yearInterval as the plain year difference.
        if (todayMonth != birthMonth) {
            if (todayMonth > birthMonth) {
                monthInterval = todayMonth - birthMonth
            } else {
                // borrow a year when the birth month is not yet reached
                monthInterval = todayMonth + 12 - birthMonth
                // For example, current month 3, birth month 5, years apart 2: monthInterval is 3 +
                // 12 - 5 = 10 and yearInterval drops to 1, giving 1岁10个月.
                yearInterval--
            }
        }
        // A zero year part is left out, so a child under one year shows only months.
        return StringBuilder()
            .append(if (yearInterval > 0) "${yearInterval}岁" else "")
            .append(if (monthInterval != 0) "${monthInterval}个月" else "").toString()
    }

    /**
     * Builds the header plus eight entry rows in display order; a null user falls back to an empty
     * avatar, the secret-baby string, unknown age and gender 0.
     */
    private fun buildItems(user: UserInfo2?): List<AllFeedItem> {
        return listOf(
            MineHeaderItem(
                user?.avatarUri ?: "",
                user?.nickName ?: getString(R.string.secret_baby),
                formatAge(user?.birthday?.let {
                    // The birthday is multiplied by 1000, so it is read as seconds while Date
                    // takes milliseconds, e.g. 86400 becomes 86400000.
                    Date(it.toLong() * 1000)
                }), user?.gender ?: 0
            ),
            MineItem(
                MineEntry(
                    leftIcon = R.drawable.mine_ic_teacher_entrance,
                    header = getString(R.string.mine_activity_teacher_title),
                    onClick = {
                        ServiceEvents.reportTeacherClick()
                        val webViewPageBuilder = j.a(AppContainer.AppInstanceHolder.getContext(), "//browser/webview")
                        webViewPageBuilder.a(
                            "open_url",
                            CommonConstants.baseUrl() + "/h5/my-teacher"
                        )
                        webViewPageBuilder.a()
                    },
                    showDivider = true
                )
            ),

            MineItem(
                MineEntry(
                    leftIcon = R.drawable.mine_ic_bill_entrance,
                    header = getString(R.string.mine_activity_bill_title),
                    onClick = {
                        j.a(this@MineActivity, "//course/purchase")
                            .a(
                                "open_url",
                                CommonConstants.baseUrl() + "/h5/order-list"
                            )
                            .a()
                    },
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_transport_entrance,
                    getString(R.string.mine_activity_transport_title),
                    href = "//mine/delivery",
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_coupons_entrance,
                    getString(R.string.mine_activity_coupons_title),
                    href = "//mine/coupons",
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_device_check_entrance,
                    getString(R.string.mine_activity_device_check_title),
                    needBadgePoint = VoiceCheckReporter.statusLiveData().value ?: false,
                    onClick = {
                        DeviceCheckTracker.VoiceEventReporter.report(
                            "personal_center"
                        )
                        VoiceCheckReporter.start(this)
                    },
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_feedback_entrance,
                    getString(R.string.mine_activity_feedback_title),
                    onClick = {
                        ServiceEvents.reportFeedbackClick()
                        j.a(AppContainer.AppInstanceHolder.getContext(), "//browser/webview")
                            .a("open_url", CommonConstants.baseUrl() + "/h5/feedback")
                            .a()

                    },
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_setting_entrance,
                    getString(R.string.mine_activity_setting_title),
                    href = "//mine/setting",
                    showDivider = true
                )
            ),
            MineItem(
                MineEntry(
                    R.drawable.mine_ic_aboutus_entrance,
                    getString(R.string.mine_activity_aboutus_title),
                    href = "//mine/about_us"
                )
            )
        )
    }

    /**
     * Scans the current items and updates only the first one that equals newItem, so the match
     * depends on how MineItem defines equality; if nothing matches, the list is left unchanged.
     */
    private fun replaceItem(newItem: MineItem) {
        for (i in 0 until mAdapter.itemCount) {
            val mineItem = mAdapter.getItem(i)
            if (mineItem == newItem) {
                mAdapter.updateAt(i, newItem, null)
                // Stops after the first match, so at most one row is updated.
                break
            }
        }
    }

    /**
     * Re-derives the device-check row whenever the voice-check status changes and pushes it into
     * the adapter through replaceItem.
     */
    class ProfileObserver(private val activity: MineActivity) : Observer<Boolean> {
        override fun onChanged(result: Boolean) {
            val defaultNewValue = result
            val user = UserManager.memberInfoLiveData().value
            val memberType = user?.memberType
            // The badge shows only when the status is true and the member info's memberType is 2
            // or 4; a null member gives no badge.
            val defaultInUse =
                defaultNewValue && (memberType == 2 || memberType == 4)

            // Skips the update until the user-info observer has filled the list, since before that
            // there is no row to replace.
            if (activity.mAdapter.itemCount > 0) {
                activity.replaceItem(
                    MineItem(
                        MineEntry(
                            R.drawable.mine_ic_device_check_entrance,
                            header = activity.getString(R.string.mine_activity_device_check_title),
                            onClick = {
                                DeviceCheckTracker.VoiceEventReporter.report(
                                    position = "personal_center"
                                )
                                VoiceCheckReporter.start(activity)
                            },
                            needBadgePoint = defaultInUse,
                            showDivider = true
                        )
                    )
                )
            }
        }
    }
}
