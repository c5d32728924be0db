package com.bytedance.minddance.android.common.device

import android.os.Build

/** Platform features by API level. */
object FeatureGate {

    @JvmStatic
    fun isAtLeastNougat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
