/*
 * Runs the camera-permission step of the device check. initAction picks one of two screens, based
 * on whether the camera permission is already held when actions are set up. If it is held,
 * confirming the dialog marks the request and moves on. If not, confirming asks for the
 * permission, or opens the settings screen when an earlier request was permanently denied. Each
 * branch reports its step name to the view model shared with the activity and to the tracker.
 * Moving on calls showPage(2) on the host activity.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.Manifest
import android.view.View
import com.airbnb.mvrx.activityViewModel
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.permission.PermissionRequester
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.devicecheck.tracker.DeviceCheckTracker
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.utils.DialogUtils
import com.ss.android.common.app.permission.PermissionCallback
import com.ss.android.common.app.permission.PermissionChecker
import kotlinx.android.synthetic.main.device_check_camera_permission.*

class CameraCheckFragment : CommonFragment() {
    // This is the single permission that the screen checks, requests and tests for permanent
    // denial.
    private val permission = Manifest.permission.CAMERA

    // The view model is scoped to the activity, so the step names given to updateStep go to the
    // same instance as the activity's.
    private val viewModel: DeviceViewModel by activityViewModel()

    override fun getLayoutId(): Int = R.layout.device_check_camera_permission

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View) {
    }

    override fun initAction() {
        Logger.log("CameraCheckFragment", "initAction ")
        // The result is read only here, so a grant does not rebuild this screen; the step moves on
        // through the grant callback instead.
        if (hasCameraPermission()) {
            next_step.text = getString(R.string.device_check_i_know)
            title.text = getString(R.string.device_check_camera_title2)
            next_step.setOnClickListener(
                ClickUtils.createClickListener { _ ->
                    DeviceCheckTracker.trackClick("confirm", page = "tell_call_camera_permission")
                    activity?.let {
                        // The first lambda runs on cancel and the second on confirm, so cancelling
                        // keeps the user on this page.
                        DialogUtils.showPermissionDialog(it, {
                            // nothing when no
                        }, {
                            CameraHelper.markRequested(it)
                            goToNextStep()
                        })
                    }
                })
            viewModel.updateStep("tell_call_camera_permission")
            DeviceCheckTracker.trackShow("tell_call_camera_permission")
        } else {
            next_step.text =
                    getString(R.string.device_check_open_camera_permission)
            title.text = getString(R.string.device_check_camera_title)
            next_step.setOnClickListener(ClickUtils.createClickListener { _ ->
                activity?.let {
                    DialogUtils.showPermissionDialog(it, {
                        // nothing when no
                    }, {
                        DeviceCheckTracker.trackClick("confirm", page = "get_camera_right")
                        val permissions = ArrayList<String>()
                        permissions.add(permission)
                        // The first request goes straight to the system prompt. Only after
                        // CameraHelper has recorded a request is permanent denial checked, and
                        // then settings are opened, since the system prompt would no longer
                        // appear.
                        if (CameraHelper.isFirstRequest(it)) {
                            requestPermissions(permissions)
                        } else {
                            if (PermissionRequester.isPermanentlyDenied(it,
                                    permission)) {
                                PermissionRequester.openPermissionSettings(it)
                            } else {
                                requestPermissions(permissions)
                            }
                        }
                        // The request is marked after the branch, so the first tap still takes the
                        // first-request path.
                        CameraHelper.markRequested(it)
                    })
                }
            })
            viewModel.updateStep("get_camera_right")
            DeviceCheckTracker.trackShow("get_camera_right")
        }
    }

    // The cast assumes the host is DeviceCheckActivity, and page 2 is the step that follows this
    // one.
    private fun goToNextStep() {
        (activity as DeviceCheckActivity).showPage(2)
    }

    private fun hasCameraPermission(): Boolean {
        return PermissionChecker.getInstance().hasPermission(this.context, this.permission)
    }

    // Only a grant moves the step on. A denial leaves the screen as it is, so the button can be
    // tapped again.
    private fun requestPermissions(permissions: MutableList<String>) {
        activity?.let {
            PermissionRequester.requestPermissions(it,
                permissions, object : PermissionCallback {
                    override fun onPermissionDenied(permission: String?) {
                        // nothing is permission is denied
                    }

                    override fun onPermissionGranted() {
                        goToNextStep()
                    }

                })
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("CameraCheckFragment", "isVisibleToUser $isVisibleToUser")
    }

    companion object {
        /**
         * The builder runs on the new fragment before it is returned, so it can configure the
         * fragment before it is attached.
         */
        fun newInstance(builder: CameraCheckFragment.() -> Unit): CameraCheckFragment {
            val fragment = CameraCheckFragment()
            fragment.builder()
            return fragment
        }
    }
}
