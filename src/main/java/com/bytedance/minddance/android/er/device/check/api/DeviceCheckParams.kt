/*
 * Options for startDeviceCheck: from defaults to "expand" and onClick is optional.
 */
package com.bytedance.minddance.android.er.device.check.api

data class DeviceCheckParams(
    val from: String? = "expand",
    val onClick: (() -> Unit)? = null
)
