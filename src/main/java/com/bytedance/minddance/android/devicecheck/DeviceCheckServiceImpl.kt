/*
 * Decides whether a device check can be skipped: an "expand" request that passes
 * isNotNeedDeviceCheck just runs the caller's onClick, and every other request goes to the
 * //device/check path with its source attached as type_from. The singleton holds no state of its
 * own; the skip test reads CameraPermissionStore on each call.
 */
package com.bytedance.minddance.android.devicecheck

import android.Manifest
import android.app.Activity
import com.bytedance.minddance.android.devicecheck.check.CameraPermissionStore
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckParams
import com.bytedance.minddance.android.er.device.check.api.IDeviceCheckService
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i
import com.ss.android.common.app.permission.f

object DeviceCheckServiceImpl: IDeviceCheckService {

    /**
     * Returns the object itself, so every caller shares one instance.
     */
    @ServiceImplFactory
    @JvmStatic
    fun getInst(): DeviceCheckServiceImpl {
        return DeviceCheckServiceImpl
    }

    override fun startDeviceCheck(activity: Activity, params: DeviceCheckParams) {
        // Both conditions are needed to skip; a from value other than "expand" never reaches
        // isNotNeedDeviceCheck, and a null onClick means nothing happens.
        if (params.from == "expand" && isNotNeedDeviceCheck(activity)) {
            params.onClick?.invoke()
        } else {
            i.a(activity, "//device/check")
                .a("type_from", params.from)
                .a()
        }
    }

    // The check can be skipped once the camera is granted and a previous check has completed
    private fun isNotNeedDeviceCheck(activity: Activity): Boolean {
        // && stops at the first false result, so the store is read only when the first check
        // passes.
        return f.a().a(activity, Manifest.permission.CAMERA) &&
                !CameraPermissionStore.isFirstInformedCameraPermission(activity) &&
                CameraPermissionStore.isDeviceCheckComplete(activity)
    }
}
