/*
 * Plays a success animation and records that the device check finished. The view model comes from
 * the activity scope, so other screens in the same activity share its page state. When the
 * animation ends or is cancelled, the fragment sets that shared page state to "destroy". The view
 * model is built lazily on first access. Creating it subscribes this fragment, so every state
 * change calls postInvalidate.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.Animator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx._fragmentArgsProvider
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceState
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.selrirex.android.er.device.check.R

class DetectSuccessFragment: CommonFragment() {

    // Activity-scoped view model; this fragment is invalidated on every state change
    private val deviceViewModelLazy = lifecycleAwareLazy(this as LifecycleOwner) {
        // The view model is looked up by its class name within the activity, so every fragment
        // using this key in that activity gets the same instance.
        MvRxViewModelProvider.get(
            DeviceViewModel::class.java,
            DeviceState::class.java,
            ActivityViewModelContext(requireActivity(), _fragmentArgsProvider()),
            DeviceViewModel::class.java.name
        ).apply {
            subscribe(this@DetectSuccessFragment) { (this@DetectSuccessFragment as MvRxView).postInvalidate() }
        }
    }
    private val deviceViewModel: DeviceViewModel get() = this.deviceViewModelLazy.value
    override fun getLayoutId(): Int {
        return R.layout.er_device_check_detect_success
    }

    override fun initListeners() {
        // Needs the view to exist already; getView()!! throws if this runs before the layout is
        // inflated.
        getView()!!.findViewById<RecycleLottieView>(R.id.lottie_animate_success_view).play()
        getView()!!.findViewById<RecycleLottieView>(R.id.lottie_animate_success_view).addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            // Ending and cancelling both set the same state, so the page moves on even when the
            // animation is stopped early.
            override fun onAnimationEnd(animation: Animator?) {
                deviceViewModel.setPageState("destroy")
            }
            override fun onAnimationCancel(animation: Animator?) {
                deviceViewModel.setPageState("destroy")
            }
            override fun onAnimationStart(animation: Animator?) {}
        })
        // If the fragment is not attached to an activity, completion is not recorded.
        activity?.let {
            CameraPermissionStore.setDeviceCheckComplete(it)
        }
    }

    override fun initViews(view: View) {
    }

    override fun initData() {
    }


}
