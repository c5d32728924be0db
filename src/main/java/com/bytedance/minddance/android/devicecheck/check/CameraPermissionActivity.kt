/*
 * Shows a camera-permission screen that plays a voice guide when created and sets up one next-step
 * button whose label and action depend on whether the camera permission is already held. Pressing
 * the button opens a dialog, and only its second callback does any work. That callback either goes
 * straight to the device-check route or requests the permission. If a repeat request finds the
 * permission permanently denied, it opens the settings page instead. Both a permission that was
 * already held and one newly granted reach openDeviceCheck through the companion's
 * onPermissionGranted.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.Manifest
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.minddance.android.common.permission.PermissionRequester
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.devicecheck.VoiceTipsPlayer
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.utils.DialogUtils
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.app.permission.PermissionCallback
import com.ss.android.common.app.permission.PermissionChecker

@RouteUri
class CameraPermissionActivity : BaseActivity() {
    /**
     * Static helpers let the click lambdas and the permission callback reach the activity's
     * private members. The first two return early when PatchProxy reports the call as supported.
     */
    companion object {
        @JvmStatic
        private fun onPermissionGranted(activity: CameraPermissionActivity) {
            if (PatchProxy.proxy(arrayOf(activity), null, quickRedirect, true, 2641).isSupported) {
                return
            }
            activity.openDeviceCheck()
        }
        
        private fun requestCameraPermission(activity: CameraPermissionActivity, permissionList: List<String>) {
            if (PatchProxy.proxy(arrayOf(activity, permissionList), null, quickRedirect, true, 2642).isSupported) {
                return
            }
            activity.requestPermission(permissionList)
        }
        
        private fun getPermission(activity: CameraPermissionActivity): String {
            return activity.cameraPermission
        }
        
        // Set at runtime by the Robust hotfix framework
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    
    
    private val voicePlayer = VoiceTipsPlayer()
    private val cameraPermission = Manifest.permission.CAMERA

    override fun getLayoutId(): Int {
        return R.layout.device_check_camera_permission
    }

    private fun initView() {
        // A supported PatchProxy result skips the whole body, so no button label or listener is
        // set at all.
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2635).isSupported) {
            return
        }
        // Checked once at creation, and nothing rebuilds the label or listener later, because
        // onResume only calls super. Returning from the settings page with the permission granted
        // therefore leaves the open-permission button in place.
        if (hasCameraPermission()) {
            findViewById<TextView>(R.id.next_step).apply {
                text = getString(R.string.device_check_i_know)
            }
            findViewById<TextView>(R.id.next_step).setOnClickListener(ClickUtils.singleClickListener {
                DialogUtils.show(
                    this,
                    {
                        
                    },
                    {
                        CameraHelper.markRequested(this)
                        onPermissionGranted(this)
                    }
                )
            })
        } else {
            findViewById<TextView>(R.id.next_step).apply {
                text = getString(R.string.device_check_open_camera_permission)
            }
            findViewById<TextView>(R.id.next_step).setOnClickListener(ClickUtils.singleClickListener {
                DialogUtils.show(
                    this,
                    {
                        
                    },
                    {
                        val reqPermissionList = mutableListOf<String>()
                        reqPermissionList.add(getPermission(this))
                        // Only later requests consult isPermanentlyDenied. When it reports true,
                        // the settings page opens and no request is made.
                        if (CameraHelper.isFirstRequest(this)) {
                            requestCameraPermission(this, reqPermissionList)
                        } else {
                            if (PermissionRequester.isPermanentlyDenied(this, getPermission(this))) {
                                PermissionRequester.openPermissionSettings(this)
                            } else {
                                requestCameraPermission(this, reqPermissionList)
                            }
                        }
                        // Runs after isFirstRequest was read above, so the current click counts as
                        // a first request and only the next click sees it recorded.
                        CameraHelper.markRequested(this)
                    }
                )
            })
        }

        findViewById<ImageView>(R.id.check_device_back).setOnClickListener(ClickUtils.singleClickListener {
            finish()
        })

    }

    /**
     * Only onGranted moves on to the device check. A denial leaves the screen unchanged, so the
     * user can press the button again.
     */
    private fun requestPermission(permissionList: List<String>) {
        if (PatchProxy.proxy(arrayOf(permissionList), this, quickRedirect, false, 2636).isSupported) {
            return
        }
        PermissionRequester.requestPermissions(
            this,
            permissionList,
            object : PermissionCallback {
                override fun onDenied(permissionName: String?) {
                    
                }
                override fun onGranted() {
                    // Here this is the anonymous PermissionCallback, not the activity, so
                    // PatchProxy receives the callback object as its target.
                    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2645).isSupported) {
                        return
                    }
                    onPermissionGranted(this@CameraPermissionActivity)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 2637).isSupported) {
            return
        }
        addFlag(128)
        addFlag(1)
        super.onCreate(savedInstanceState)
        // Plays on every onCreate, including recreation, because savedInstanceState is not
        // checked.
        voicePlayer.play(this, R.raw.device_adjustment_guide)
        initView()
    }


    private fun openDeviceCheck() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2638).isSupported) {
            return
        }
        // Passes type_from=from_camera_guide as a route parameter. This activity does not call
        // finish here.
        Router.buildRoute(this, "//device/check")
            .withParam("type_from", "from_camera_guide")
            .open()

    }
    private fun hasCameraPermission(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 2639)
        // A supported patch result supplies the Boolean directly. Otherwise the current camera
        // permission state is queried.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            PermissionChecker.getInstance().hasPermission(
                this,
                Manifest.permission.CAMERA
            )
        }
    }

    override fun onResume() {
        // Apart from the patch check, this only delegates to super.
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 2640).isSupported) {
            return
        }
        super.onResume()
    }
}
