/*
 * Process-wide holders: a map from each platform FragmentManager to its PermissionFragment, and a
 * main-looper Handler created on first use.
 */
package com.ss.android.common.app.permission.callback

import android.app.FragmentManager
import android.os.Handler
import android.os.Looper

internal object FragmentRegistry {
    // Fragment 实例缓存，key为FragmentManager
    @JvmStatic
    val permissionFragments = mutableMapOf<FragmentManager, PermissionFragment>()

    // 主线程Handler
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
}
