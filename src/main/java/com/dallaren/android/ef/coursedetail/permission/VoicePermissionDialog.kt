/*
 * Shows a full-screen dialog that asks for the audio recording permission and reports the user's
 * outcome through the PermissionCallback passed in. Cancel reports onDenied. Confirm consults
 * PermissionHelper and PermissionUtils to choose between opening a settings page, making a request
 * through f.a() and reporting onGranted at once. On every confirm path the dialog dismisses itself
 * right after acting, so the outcome of a request reaches the caller only through checkResult.
 * Each method first asks PatchProxy about changeQuickRedirect and returns early when the call is
 * reported as supported.
 */
package com.dallaren.android.ef.coursedetail.permission

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.util.PermissionUtils
import com.ss.android.common.app.permission.f
import com.ss.android.common.app.permission.g
import pub.devrel.easypermissions.EasyPermissions

/**
 * activity is passed to the PermissionUtils and f.a() calls. checkResult receives onGranted or
 * onDenied, but the two blocked-permission paths of confirm call neither.
 */
class VoicePermissionDialog(val activity: Activity, val checkResult: PermissionCallback) : BaseDialog(activity, R.style.Dialog_Base_Theme), EasyPermissions.PermissionCallbacks {

    /**
     * The only permission this dialog handles: it fills the request list and is the one
     * hasAudioPermission checks.
     */
    private val recordAudioPermission = "android.permission.RECORD_AUDIO"

    /**
     * setContentView must come before initView, because findViewById finds neither button until
     * the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 10477).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_course_detail_voice_permission_dailog)
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.dialog_no_animation)
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10478).isSupported) {
            return
        }
        // Cancel reports onDenied before dismissing and makes no permission check.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ViewClickUtils.createClickListener {
            checkResult.onDenied()
            dismiss()
        })

        // Confirm tests its cases in order: PermissionHelper says not granted, then
        // PermissionUtils says blocked, then hasAudioPermission is false, else granted. Example:
        // PermissionHelper reports granted but the permission is blocked, so the settings page
        // opens and the dialog closes with no call to checkResult.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ViewClickUtils.createClickListener {
            ArrayList<String>().apply {
                add(recordAudioPermission)
                // When PermissionHelper reports the permission as not granted, the dialog either
                // opens the settings page (if blocked) or requests it.
                if (isSystemPermissionDenied()) {
                    if (PermissionUtils.instance.isPermissionBlocked(activity, get(0))) {
                        PermissionHelper.instance.showPermissionSettings(context)
                    } else {
                        requestPermissions(this)
                    }
                } else if (PermissionUtils.instance.isPermissionBlocked(activity, get(0))) {
                    // Hand over to the settings page instead of asking again
                    PermissionUtils.instance.openPermissionSettings(activity)
                    // Dismisses here and returns from the listener, so the shared dismiss at the
                    // end of the block does not run a second time.
                    dismiss()
                    return@createClickListener
                }else if (!hasAudioPermission()) {
                    requestPermissions(this)
                } else {
                    // Reached only when PermissionHelper reports granted, the permission is not
                    // blocked and hasAudioPermission is true. The callback fires before dismiss.
                    checkResult.onGranted()
                }
                dismiss()
            }
        })

    }

    /**
     * Converts the list to an array and hands it to f.a().a together with an anonymous g, whose
     * two overrides forward to the caller's callback.
     */
    private fun requestPermissions(permissions: List<String>) {
        if (PatchProxy.proxy(arrayOf(permissions),
                this,
                changeQuickRedirect,
                false,
                10479).isSupported) {
            return
        }
        f.a().a(activity, permissions.toTypedArray(), object : g {
            // The no-argument override logs and reports onGranted.
            override fun a() {
                if (PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        10488).isSupported) {
                    return
                }
                Logger.log("VoicePermissionDialog", "PermissionDialog  onGranted")
                checkResult.onGranted()
            }

            // The one-argument override logs the permission it receives and reports onDenied.
            override fun a(permission: String?) {
                if (PatchProxy.proxy(arrayOf(permission),
                        this,
                        changeQuickRedirect,
                        false,
                        10489).isSupported) {
                    return
                }
                Logger.log("VoicePermissionDialog", "permission=" + permission)
                checkResult.onDenied()
            }
        })
    }

    /**
     * Checks recordAudioPermission through f.a() rather than PermissionHelper. Confirm reaches
     * this check only after isSystemPermissionDenied is false and the permission is not blocked.
     */
    private fun hasAudioPermission(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                10480)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return f.a().a(activity, recordAudioPermission)
    }

    override fun a(i: Int, perms: List<String>) {
        if (PatchProxy.proxy(arrayOf(i, perms),
                this,
                changeQuickRedirect,
                false,
                10481).isSupported) {
            return
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions, grantResults),
                this,
                changeQuickRedirect,
                false,
                10483).isSupported) {
            return
        }
    }

    /**
     * True when PermissionHelper.isGranted(context) is false. A true result sends confirm into its
     * first branch, where blocking decides between the settings page and a request.
     */
    private fun isSystemPermissionDenied(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                10484)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !PermissionHelper.instance.isGranted(context)
    }

    companion object {
        // Hot-fix hook checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
