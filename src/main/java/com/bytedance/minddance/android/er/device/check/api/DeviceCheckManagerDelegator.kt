/*
 * Forwards startDeviceCheck to an IDeviceCheckService that a.a.a returns when this object is first
 * initialized.
 */
package com.bytedance.minddance.android.er.device.check.api

import android.app.Activity

object DeviceCheckManagerDelegator : IDeviceCheckService {

    private val delegate: IDeviceCheckService
    init {
        // If a.a.a returns null, the !! throws and the first access fails.
        delegate = com.bytedance.news.common.service.manager.a.a.a(IDeviceCheckService::class)!!
    }
    override fun startDeviceCheck(activity: Activity, params: DeviceCheckParams) {
        delegate.startDeviceCheck(activity, params)
    }

}
