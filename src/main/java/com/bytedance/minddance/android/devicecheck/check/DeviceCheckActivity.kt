/*
 * Runs a device-check flow in one activity, where DeviceViewModel's pageState picks the visible
 * step. onCreate stores the "type_from" extra in a companion field and subscribes, so each
 * pageState change swaps in the matching fragment, while pageState together with installState
 * decides whether the title shows. The late_retry button and the back icon log a click event and
 * then either start the check or set pageState to "destroy", which chooseFragment turns into
 * finish(). finish passes isBack to GameServiceDelegate only when the flow was opened from
 * "expand".
 */
package com.bytedance.minddance.android.devicecheck.check

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.ScreenUtils
import com.bytedance.minddance.android.common.ui.corner.CornerHelper
import com.bytedance.minddance.android.devicecheck.event.DeviceCheckEventHelper
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.er.game.api.GameServiceDelegate
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri
import com.selrirex.android.er.device.check.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener
import kotlinx.android.synthetic.main.device_check_activity.*
import java.util.UUID

@RouteUri
class DeviceCheckActivity : CommonActivity() {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance and replaced on each onCreate;
         * other classes read it through typeFrom.
         */
        private var fromPage: String? = null

        val typeFrom: String?
            get() = fromPage
    }

    private val deviceViewModel: DeviceViewModel by viewModel()
    /**
     * Set to true by the back icon or the system back key, and read in finish to tell a back exit
     * apart from other exits.
     */
    private var isBack = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before subscribing because chooseFragment passes fromPage to its page-entry
        // logs.
        fromPage = intent.getStringExtra("type_from")
        onSubscribe()
    }

    private fun onSubscribe() {
        // A random UUID gives a different subscription id on every onCreate; both subscriptions
        // below use this same mode.
        val deliveryMode = UniqueOnly("${UUID.randomUUID()}_${this::class.java.name}")
        deviceViewModel.selectSubscribe(DeviceState::pageState, deliveryMode) {
            LogDelegator.d("DeviceCheckActivity", "pageState=$it")
            chooseFragment(it)
        }
        // The title is visible only on "guide_tips" with a nonzero installState; otherwise
        // INVISIBLE hides it but keeps its layout space.
        deviceViewModel.selectSubscribe(
            DeviceState::pageState,
            DeviceState::installState,
            deliveryMode
        ) { state, installState ->
            iv_title.visibility =
                if (state == "guide_tips" && installState != 0) View.VISIBLE else View.INVISIBLE
        }

    }

    override fun initAction() {
        CornerHelper.of(late_retry).setRadius(16f)
        late_retry.setThrottledClickListener(500L) {
            withState(deviceViewModel) { data ->
                val checkState: String? = if (data.pageState == "detect_error_report" || data.pageState == "detect_result") if (data.checkState > 0) "fail" else "pass" else null
                // On the guide page the button starts the check and stays in the activity; on any
                // other page it logs the click and sets "destroy", which ends the activity through
                // chooseFragment.
                if (data.pageState == "guide_tips") {
                    deviceViewModel.beginCheck()
                    DeviceCheckEventHelper.logClickButton(
                        "jump", null, DeviceCheckEventHelper.mapEventName(data.pageState, data.installState),
                        typeFrom, checkState
                    )
                } else {
                    DeviceCheckEventHelper.logClickButton(
                        "jump", null,
                        DeviceCheckEventHelper.mapEventName(data.pageState, data.installState), typeFrom, checkState
                    )
                    deviceViewModel.setPageState("destroy")
                }
            }
        }
        iv_back.setThrottledClickListener(500L) {
            withState(deviceViewModel) { data ->
                val checkState: String? = if (data.pageState == "detect_error_report" || data.pageState == "detect_result") if (data.checkState > 0) "fail" else "pass" else null
                // The origin here is read again from the intent extra, not from typeFrom.
                DeviceCheckEventHelper.logClickButton(
                    "cancel", null, DeviceCheckEventHelper.mapEventName(data.pageState, data.installState),
                    intent?.getStringExtra(
                        "type_from"
                    ), checkState
                )
            }
            // Set before "destroy" so that the resulting finish call reports a back exit.
            isBack = true
            deviceViewModel.setPageState("destroy")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_check_activity
    }

    override fun adjustActionBarMargin() {
        val displayWidth = ScreenUtils.getScreenWidth(AppConfigDelegate.getApplication())
        val screenHeight = ScreenUtils.getScreenHeight(AppConfigDelegate.getApplication())
        val ratio: Double
        // Width over height, e.g. 1080x1920 gives 0.5625, which is at most 16/9 (about 1.78), so
        // the 100dp margin branch runs.
        ratio = 1.0 * displayWidth / screenHeight
        val actionBarView: RelativeLayout
        val resources: Resources
        val scale: Float
        val mTopMargin: Int
        val params: ViewGroup.MarginLayoutParams
        // Screens up to 16:9 use a smaller top margin for the action bar
        if (ratio <= 16.0 / 9.0) {
            actionBarView = action_bar
            params = actionBarView.layoutParams as ViewGroup.MarginLayoutParams
            resources = AppConfigDelegate.getContext().resources
            scale = resources.getDisplayMetrics().density
            // Converts dp to px and rounds: at density 3.0, 100 * 3 + 0.5 = 300.5 truncates to
            // 300.
            mTopMargin = (100 * scale + 0.5f).toInt()
        } else {
            actionBarView = action_bar
            params = actionBarView.layoutParams as ViewGroup.MarginLayoutParams
            resources = AppConfigDelegate.getContext().resources
            scale = resources.getDisplayMetrics().density
            mTopMargin = (120 * scale + 0.5f).toInt()
        }
        // Written into the action bar's existing layout params object.
        params.topMargin = mTopMargin
    }

    private fun chooseFragment(fragmentTag: String) {
        LogDelegator.d("DeviceCheckActivity", "chooseFragment=$fragmentTag")
        var fragment: Fragment? = null
        when (fragmentTag) {
            "get_camera_permission" -> {
                fragment = CameraPermissionFragment()
            }
            "detect_result" -> {
                fragment = DetectResultFragment()
            }
            "detect_success" -> {
                fragment = DetectSuccessFragment()
            }
            "detect_error_report" -> {
                fragment = ErrorReportFragment()
            }
            "guide_tips" -> {
                fragment = DeviceInstallStepFragment()
            }
            "destroy" -> {
                finish()
            }
        }
        // "destroy" and unknown tags leave fragment null, so no transaction or button update runs
        // after finish.
        if (fragment == null) return
        // replace drops whatever fragment the container held, so only one step is shown at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, fragment).commit()
        withState(deviceViewModel) {
            // The button is hidden on the success and camera-permission pages and shown on all
            // other pages.
            late_retry.visibility =
                if (fragmentTag == "detect_success" || fragmentTag == "get_camera_permission") View.INVISIBLE else View.VISIBLE
        }
        // Sets the button label and logs page entry per step; "detect_result" only relabels the
        // button and "get_camera_permission" only logs.
        when (fragmentTag) {
            "get_camera_permission" -> {
                DeviceCheckEventHelper.logEnterPage("get_camera_right")
            }
            "detect_result" -> {
                late_retry.setText(R.string.device_check_late_retry)
            }
            "detect_success" -> {
                DeviceCheckEventHelper.logEnterPage("device_detection-test_report", fromPage, null, null, "pass")
            }
            "detect_error_report" -> {
                DeviceCheckEventHelper.logEnterPage("device_detection-test_report", fromPage, null, null, "fail")
                late_retry.setText(R.string.device_check_late_retry)
            }
            "guide_tips" -> {
                late_retry.text = "跳过教程"
            }
        }
    }

    override fun onBackPressed() {
        // Set before super because the default back handling finishes the activity, and finish
        // reads this flag.
        isBack = true
        super.onBackPressed()
    }

    override fun finish() {
        LogDelegator.d("DeviceCheckActivity", "finish fromPage=" + fromPage + ", isBack=" + isBack)
        // Only flows opened from "expand" notify the game service of how they ended.
        if (fromPage == "expand") {
            GameServiceDelegate.onClickButton(isBack)
        }
        super.finish()
    }

    /**
     * Nothing is set up here; the click listeners are attached in initAction.
     */
    override fun initViews() {
    }
}
