/*
 * Gates the device check flow on camera permission and advances it to the guide tips page once the
 * permission is held. A button first passes the parent lock, then either asks for the permission
 * or opens the app's system settings page when the permission can no longer be requested. Progress
 * is reported only by setting the page state on the view model shared with the host activity. This
 * happens when the grant callback fires, or in onResume whenever the permission is already
 * present, including after returning from settings.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.airbnb.mvrx.activityViewModel
import com.bytedance.minddance.android.devicecheck.event.DeviceCheckEventHelper
import com.bytedance.minddance.android.devicecheck.viewmodel.DeviceViewModel
import com.bytedance.minddance.android.ui.base.CommonFragment
import com.bytedance.minddance.android.ui.util.showParentLockDialog
import com.selrirex.android.er.device.check.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener
import com.ss.android.common.app.permission.PermissionAdapterListener
import com.ss.android.common.app.permission.PermissionChecker
import pub.devrel.easypermissions.EasyPermissions

class CameraPermissionFragment : CommonFragment() {
    private val cameraPermission: String =
        "android.permission.CAMERA"

    /**
     * Scoped to the host activity, so the page state set here is seen by whatever else observes
     * that same view model.
     */
    private val deviceViewModel: DeviceViewModel by activityViewModel()
    private fun showGuideTips(){
        deviceViewModel.setPageState("guide_tips")
    }

    private fun hasCameraPermission(): Boolean{
        return PermissionChecker.getInstance().hasPermission(context, cameraPermission)

    }

    private fun requestPermissions(permissions: List<String>){
        // With no attached activity the request is skipped without any feedback.
        activity?.apply {
            PermissionChecker.getInstance()
                .requestPermissions(this, permissions.toTypedArray(), object : PermissionAdapterListener() {
                    override fun onGranted() {
                        showGuideTips()
                    }

                    // A denial leaves the user on this page, where tapping the button again
                    // retries.
                    override fun onDenied(permission: String?) {

                    }
                })
        }

    }

    /**
     * Opens the details page for this app's own package; when the user comes back, onResume checks
     * the permission again.
     */
    private fun gotoSettings(activity: Activity) {
        LogDelegator.d(TAG, "gotoSettings")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        LogDelegator.d(TAG, "onResume hasCameraPermission=${hasCameraPermission()}")
        // Moves on both when the permission was granted beforehand and after the user grants it in
        // settings.
        if (hasCameraPermission()) {
            showGuideTips()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.device_check_camera_permission
    }

    override fun initListeners() {
        LogDelegator.d(TAG, "initAction ")
        requireView().findViewById<TextView>(R.id.next_step)
            .setText(getString(R.string.device_check_open_camera_permission))
        requireView().findViewById<TextView>(R.id.title)
            .setText(getString(R.string.device_check_camera_title))

        requireView().findViewById<TextView>(R.id.next_step)
            .setThrottledClickListener(delayMillis = 500L) {
                activity?.apply {
                    // The permission is only requested after the parent lock has been passed
                    showParentLockDialog(this, onDismiss = {},
                        onUnlocked = {
                            DeviceCheckEventHelper.logClickButton(buttonName="confirm", pageName = "get_camera_right")
                            val permissions = arrayListOf<String>()
                            permissions.add(cameraPermission)
                            if (CameraPermissionStore.isFirstInformedCameraPermission(this)) {
                                requestPermissions(permissions)
                            } else {
                                // A permanently denied permission can only be granted in the system settings
                                if (EasyPermissions.permissionPermanentlyDenied(this, cameraPermission)) {
                                    gotoSettings(this)
                                } else {
                                    requestPermissions(permissions)
                                }
                            }
                            CameraPermissionStore.resetFirstInformedCameraPermission(this)
                        })
                }
            }

    }
    override fun initData() {

    }

    override fun initViews(view: View) {


    }

    companion object {
        private const val TAG = "CameraPermissionFragment"
    }

}
