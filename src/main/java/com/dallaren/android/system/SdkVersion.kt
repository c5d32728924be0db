/*
 * Reports whether the device runs Android 7.0 (API 24) or newer.
 */
package com.dallaren.android.system

import android.os.Build

import kotlin.jvm.JvmStatic

object SdkVersion {

    @JvmStatic
    val isAndroidNOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
