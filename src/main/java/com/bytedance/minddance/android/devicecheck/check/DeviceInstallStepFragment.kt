package com.bytedance.minddance.android.devicecheck.check

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.bytedance.minddance.android.devicecheck.view.MyVideoView
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.dallaren.android.ui.click.setThrottledClickListener
import com.selrirex.android.er.device.check.R
import java.util.UUID

/**
 * The device check's guide page ("guide_tips"): the install steps one after another, each shown by
 * its video sliding in; "next" moves [DeviceViewModel.nextInstallStep] on, and the last step starts
 * the check.
 */
class DeviceInstallStepFragment : CommonFragment() {

    /** Runs once a step has been brought on screen. */
    interface StepAnimatorCallback {
        fun onStepShown()
    }

    internal val viewModel: DeviceViewModel by activityViewModel()

    override fun getLayoutId(): Int = R.layout.device_check_install_step_fragment

    override fun initViews(rootView: View) {
        // The later videos wait one container width to the right until their step slides them in.
        rootView.findViewById<FrameLayout>(R.id.video_layout).post {
            val width = view?.findViewById<FrameLayout>(R.id.video_layout)?.width?.toFloat() ?: return@post
            view?.findViewById<MyVideoView>(R.id.video_2)?.translationX = width
            view?.findViewById<MyVideoView>(R.id.video_3)?.translationX = width
        }
        rootView.findViewById<MyVideoView>(R.id.video_1).start()
    }

    override fun initData() {
        viewModel.selectSubscribe(DeviceState::installState, UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"), InstallStepSubscriber(this))
    }

    override fun initListeners() {
        requireView().findViewById<TextView>(R.id.tv_next).setThrottledClickListener(500L) {
            viewModel.nextInstallStep()
        }
    }

    /** Hands each new install step to its [StepActionCallback]. */
    class InstallStepSubscriber(val parent: DeviceInstallStepFragment) : (Int) -> Unit {
        override fun invoke(installState: Int) {
            StepActionCallback(this).onStep(installState)
        }
    }

    companion object {
        /** The view model that runs the check for the guide's last step. */
        fun presenterOf(fragment: DeviceInstallStepFragment): DeviceViewModel = fragment.viewModel
    }
}
