/*
 * Shows a full-screen dialog that cannot be cancelled and asks for camera and microphone access
 * before a device check. onCreate sets up the window, then initView reads both permission states
 * once and uses them to pick the title, the button text and the description layout, and to wire
 * two buttons. Cancel dismisses the dialog, tells the listener the check was denied and reports an
 * unauthorized result through DeviceCheckApi. Grant requests only the missing permissions through
 * PermissionChecker and forwards the outcome to the same listener. Each non-empty method and
 * callback first asks PatchProxy, passing the shared patchRedirect field, whether a patch handles
 * it, and returns early if so.
 */
package com.bytedance.minddance.android.devicecheck.permission

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.devicecheck.R
import com.bytedance.minddance.android.er.device.check.api.CheckResultListener
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckApi
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.app.permission.PermissionCallback
import com.ss.android.common.app.permission.PermissionChecker

/**
 * The listener is optional, so every call on it is null-safe and the dialog still works without
 * one.
 */
class ClassPermissionDialog(
    val activity: Activity,
    val listener: CheckResultListener?
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {
    companion object {
        /**
         * Static hook that every PatchProxy call in this class reads; while it is null, the proxy
         * is given nothing to redirect to.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Order matters: the content view must be set before initView calls findViewById, or those
     * lookups find nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 2727).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_permission_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.dialog_no_animation)
        // Back presses cannot close the dialog, so it only leaves through the Cancel or Grant
        // button, and each of them notifies the listener.
        setCancelable(false)
        initView()
        initData()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2728).isSupported) return
        // Both permission flags are read once here and captured by the Grant click handler, so a
        // change made while the dialog is open is not seen at click time.
        val hasMicrophonePermission = PermissionChecker.getInstance()
            .hasPermission(activity, Manifest.permission.RECORD_AUDIO)
        val hasCameraPermission = PermissionChecker.getInstance()
            .hasPermission(activity, Manifest.permission.CAMERA)
        if (hasCameraPermission.not() && hasMicrophonePermission.not()) {
            findViewById<TextView>(R.id.tv_title)
                .setText(R.string.device_need_these_permission_title)
            findViewById<TextView>(R.id.tv_grant)
                .setText(R.string.device_grant_all)
            LayoutInflater
                .from(activity)
                .inflate(R.layout.device_permission_desc_all, findViewById<FrameLayout>(R.id.fl_desc), true)
        } else {
            // Only one permission can be missing here, so this picks its display name; if neither
            // is missing, the listener is told it was granted during setup and a fixed fallback
            // string becomes the title.
            val title = if (hasCameraPermission.not()) activity.resources
                .getString(R.string.device_camera_permission)
            else if (hasMicrophonePermission.not()) activity.resources
                .getString(R.string.device_microphone_permission) else {
                listener?.onGranted()
                "未知"
            }
            findViewById<TextView>(R.id.tv_title).setText(
                activity.resources
                    .getString(
                        R.string.device_need_single_permission_title,
                        title
                    )
            )
            findViewById<TextView>(R.id.tv_grant)
                .setText(R.string.device_grant_now)
            // The camera-only description layout is reused for either single permission, and its
            // text is replaced below with the chosen name.
            val view = LayoutInflater
                .from(activity)
                .inflate(
                    R.layout.device_permission_desc_camera_only, findViewById<FrameLayout>(R.id.fl_desc),
                    true
                )
            view.findViewById<TextView>(R.id.tv_permission_desc).setText(
                activity.resources
                    .getString(R.string.device_need_single_permission_desc, title)
            )
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
            ClickUtils.createClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2729).isSupported)
                    return@createClickListener
                dismiss()
                listener?.onDenied()
                // Cancel reports false with reason "unauthorized", the same report a denied system
                // request makes below.
                DeviceCheckApi.Companion.reportResult(false, "unauthorized")
            }
        )
        findViewById<TextView>(R.id.tv_grant).setOnClickListener(
            ClickUtils.createClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 2730).isSupported)
                    return@createClickListener
                // Example: if only the microphone is missing, the list holds just RECORD_AUDIO; if
                // both are missing, it holds RECORD_AUDIO then CAMERA.
                val needPermissions = mutableListOf<String>()
                if (hasMicrophonePermission.not()) {
                    needPermissions.add(Manifest.permission.RECORD_AUDIO)
                }
                if (hasCameraPermission.not()) {
                    needPermissions.add(Manifest.permission.CAMERA)
                }
                if (needPermissions.isNotEmpty()) {
                    PermissionChecker.getInstance().requestPermissions(
                        activity,
                        needPermissions.toTypedArray(),
                        object : PermissionCallback {
                            override fun onGranted() {
                                // 授权
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2731).isSupported)
                                    return
                                Logger.log("ClassPermissionDialog", "PermissionDialog")
                                listener?.onGranted()
                            }

                            // Receives the denied permission's name, which is only logged; the
                            // listener gets the same onDenied call whichever permission was
                            // refused.
                            override fun onDenied(permission: String?) {
                                if (PatchProxy.proxy(arrayOf<Any?>(permission), this, patchRedirect, false, 2732).isSupported)
                                    return
                                Logger.log("ClassPermissionDialog", "permission=$permission")
                                listener?.onDenied()
                                DeviceCheckApi.Companion.reportResult(false, "unauthorized")
                            }
                        }
                    )
                } else {
                    // 已经授权
                    listener?.onGranted()
                }
                // Dismissal happens right after the request is issued, whatever its outcome, so
                // the callbacks above report to the listener and do not touch the dialog.
                this.dismiss()
            }
        )
    }

    private fun initData() {

    }
}
