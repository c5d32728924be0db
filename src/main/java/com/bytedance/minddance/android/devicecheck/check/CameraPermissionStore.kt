/*
 * Stores two device-check flags in the store named camera_sp, opened with StoreFactoryDelegator in
 * private mode on each call. The first-informed flag reads true until the reset method writes
 * false. The completion flag reads false until the setter writes true. No method here changes
 * either flag back.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.content.Context
import com.dallaren.android.store.StoreFactoryDelegator

object CameraPermissionStore {

    /**
     * 查询是否第一次进入预检页面告知用户会请求Camera相关权限
     */
    fun isFirstInformedCameraPermission(context: Context) =
        StoreFactoryDelegator.getStoreFromSp(context.applicationContext, "camera_sp", Context.MODE_PRIVATE)
            .getBoolean("key_first_informed_camera_permission", defaultValue = true)

    /**
     * 重置"是第一次进入预检页面"标记
     * @see isFirstInformedCameraPermission
     */
    fun resetFirstInformedCameraPermission(context: Context) {
        StoreFactoryDelegator.getStoreFromSp(context.applicationContext, "camera_sp", Context.MODE_PRIVATE)
            .putBoolean("key_first_informed_camera_permission", value=false)
    }

    /**
     * Defaults to false, so a fresh install reports the check as incomplete until
     * setDeviceCheckComplete runs.
     */
    fun isDeviceCheckComplete(context: Context) =
        StoreFactoryDelegator.getStoreFromSp(context.applicationContext, "camera_sp", Context.MODE_PRIVATE).getBoolean("device_check_complete_install", false)

    fun setDeviceCheckComplete(context: Context) {
        StoreFactoryDelegator.getStoreFromSp(context.applicationContext, "camera_sp", Context.MODE_PRIVATE)
            .putBoolean("device_check_complete_install", value=true)
    }

}
