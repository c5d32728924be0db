/*
 * Builds a device label from the brand and model, joined by an underscore.
 */
package com.bytedance.minddance.android.game.report

import android.os.Build

internal object DeviceModelProvider : () -> String {
    override fun invoke(): String = Build.BRAND + "_" + Build.MODEL
}
