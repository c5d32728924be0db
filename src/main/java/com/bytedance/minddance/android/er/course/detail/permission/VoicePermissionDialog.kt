/*
 * Full-screen, non-cancelable dialog that asks about RECORD_AUDIO access and reports the outcome
 * through the PermissionCallback given at construction. Cancel reports denial. Confirm chooses a
 * path from a stored VoicePermissionPrefs flag. While the flag is unset, confirm requests the
 * permission and sets the flag. Once it is set, confirm opens app settings, requests the
 * permission, or reports granted. Request results reach the callback through the listener built in
 * requestPermissions, and the dialog dismisses itself after either button.
 */
package com.bytedance.minddance.android.er.course.detail.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.util.RuntimePermissionUtil
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.ss.android.common.app.permission.f
import com.ss.android.common.app.permission.g
import pub.devrel.easypermissions.EasyPermissions

class VoicePermissionDialog(
    val activity: Activity,
    val checkResult: PermissionCallback
) : BaseDialog(activity, R.style.Dialog_Base_Theme), EasyPermissions.PermissionCallbacks {
    private val recordAudioPermission: String = Manifest.permission.RECORD_AUDIO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_course_detail_voice_permission_dailog)
        // Back presses and outside touches don't dismiss it, which leaves the two buttons as the
        // ways out here.
        setCancelable(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.dialog_no_animation)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(
                createClickListener {
                    checkResult.onDenied()
                    dismiss()
                }
            )
        findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(
                createClickListener {
                    val permissionList = arrayListOf(recordAudioPermission)
                    // On the first confirm, while the stored flag is still false, the request goes
                    // out without the permanent-denial check. The flag is then set, so every later
                    // confirm takes the else branch.
                    if (isXiaomiFirstRequest()) {
                        //小米第一次会弹窗
                        requestPermissions(permissionList)
                        VoicePermissionPrefs.markXiaomiFirstRefuse(context)
                    } else {
                        // On permanent denial the user is sent to app settings, and this branch
                        // returns after dismissing without calling any PermissionCallback method.
                        if (RuntimePermissionUtil.isPermissionPermanentlyDenied(activity, permissionList[0])) {
                            //永久拒绝,直接打开设置页面
                            RuntimePermissionUtil.openAppSettings(activity)
                            this.dismiss()
                            return@createClickListener
                        }
                        if (!hasAudioPermission()) {
                            requestPermissions(permissionList)
                        } else {
                            //已经有权限，说明之前用户主动手动给予过权限。
                            checkResult.onGranted()
                        }
                    }
                    // Dismiss runs right after a request starts, and the result is delivered later
                    // through the listener's callbacks rather than here.
                    dismiss()
                }
            )
    }

    private fun requestPermissions(permissionList: List<String>) {
        // The listener maps a() to onGranted and a(e) to onDenied, logging e first.
        f.a().a(activity, permissionList.toTypedArray(), object : g {
            override fun a() {
                MLogger.logDebug(TAG, "PermissionDialog  onGranted")
                checkResult.onGranted()
            }

            override fun a(e: String?) {
                MLogger.logDebug(TAG, "permission=$e")
                checkResult.onDenied()
            }
        })
    }

    private fun hasAudioPermission(): Boolean {
        // The result comes from f.a().a with the activity and RECORD_AUDIO.
        return f.a().a(activity, recordAudioPermission)
    }

    /**
     * 小米第一次需要系统弹窗
     */
    private fun isXiaomiFirstRequest(): Boolean {
        // Stays true until markXiaomiFirstRefuse stores its flag, and nothing here resets it.
        return !VoicePermissionPrefs.isXiaomiFirstRefuse(context)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }

    companion object {
        private const val TAG = "VoicePermissionDialog"
    }
}
