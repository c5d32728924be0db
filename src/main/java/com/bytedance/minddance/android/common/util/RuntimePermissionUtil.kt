/*
 * Wraps runtime-permission tasks: opening this app's details settings screen, asking
 * EasyPermissions whether a permission is permanently denied, and passing requests on to
 * PermissionChecker.
 */
package com.bytedance.minddance.android.common.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bytedance.minddance.android.common.log.MLogger
import com.ss.android.common.app.permission.PermissionChecker
import com.ss.android.common.app.permission.PermissionsResultAction
import pub.devrel.easypermissions.EasyPermissions

object RuntimePermissionUtil {

    /**
     * 打开应用详情设置页，以便手动开启权限
     */
    fun openAppSettings(activity: Activity) {
        MLogger.logDebug("RuntimePermissionUtil", "gotoSettings")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package-scheme Uri carrying this app's package name points the settings screen at this
        // app.
        val uri = Uri.fromParts("package", activity.getPackageName(), null)
        intent.data = uri
        activity.startActivity(intent)
    }
    fun isPermissionPermanentlyDenied(activity: Activity, perm: String): Boolean {
        MLogger.logDebug(
            "RuntimePermissionUtil",
            "isPermissionPermanentlyDenied  "
        )
        // The debug log above does not record which permission was checked, so only this return
        // value carries the outcome.
        return EasyPermissions.permissionPermanentlyDenied(activity, perm)
    }

    fun requestPermissions(activity: Activity, permissions: List<String>, permissionsResultAction: PermissionsResultAction) {
        // The list is copied into an array because PermissionChecker takes an array, and the
        // outcome arrives later through permissionsResultAction.
        PermissionChecker.getInstance().requestPermissions(activity, permissions.toTypedArray(), permissionsResultAction)
    }
}
