/*
 * Shows an error report screen with one confirm button. A click reads the current state from the
 * shared view model and logs a "confirm" event with a "fail" status. The event's page name comes
 * from the state's page state and install state. The click then switches the page state to
 * "detect_result". The view model comes from the activity scope, so this change reaches the other
 * screens in the same activity.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.devicecheck.event.DeviceCheckEventHelper
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.selrirex.android.er.device.check.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

class ErrorReportFragment: CommonFragment() {
    // Activity-scoped view model; this fragment is invalidated on every state change
    private val deviceViewModelLazy = lifecycleAwareLazy(this as LifecycleOwner) {
        MvRxViewModelProvider.get(
            DeviceViewModel::class.java,
            DeviceState::class.java,
            ActivityViewModelContext(requireActivity(), _fragmentArgsProvider()),
            DeviceViewModel::class.java.name
        ).apply {
            subscribe(this@ErrorReportFragment) { (this@ErrorReportFragment as MvRxView).postInvalidate() }
        }
    }
    private val deviceViewModel: DeviceViewModel get() = this.deviceViewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.er_device_check_error_report
    }

    override fun initListeners() {
        val textView = getView()!!.findViewById<TextView>(R.id.tv_install_ok)
        // The click handler goes through a throttled listener with an interval of 500, so fast
        // repeated taps do not log or switch pages twice.
        textView.setThrottledClickListener(500L) {
            LogDelegator.d("ErrorReportFragment", "click")
            // Logging runs before setPageState, so mapEventName still sees the state shown on this
            // screen and not "detect_result".
            withState(deviceViewModel) { state ->
                DeviceCheckEventHelper.logClickButton(
                    "confirm",
                    pageName = DeviceCheckEventHelper.mapEventName(state.pageState, state.installState),
                    fromPage = DeviceCheckActivity.typeFrom,
                    reportStatus = "fail"
                )
                // Every subscriber sees this change, including this fragment, which calls
                // postInvalidate.
                deviceViewModel.setPageState("detect_result")
            }
        }
    }

    override fun initViews(view: View) {

    }

    override fun initData() {

    }
}
