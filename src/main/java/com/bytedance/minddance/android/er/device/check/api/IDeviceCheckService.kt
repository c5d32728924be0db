/*
 * Contract for starting a device check from an Activity, and DeviceCheckManagerDelegator passes
 * this type to a.a.a.
 */
package com.bytedance.minddance.android.er.device.check.api

import android.app.Activity
import com.bytedance.news.common.service.manager.IService

interface IDeviceCheckService : IService {
    fun startDeviceCheck(activity: Activity, params: DeviceCheckParams)
}
