/*
 * Runnable that removes the FragmentManager's registry entry, then installs the wrapped callback
 * on the referenced PermissionFragment and asks it to request the permissions.
 */
package com.ss.android.common.app.permission.callback

import android.app.FragmentManager
import kotlin.jvm.internal.Ref

internal class PermissionRequestTask(
    private val permissions: Array<String>,
    private val fragmentRef: Ref.ObjectRef<PermissionFragment>,
    private val requestCode: Int,
    private val fragmentManager: FragmentManager,
    private val callBack: ((Int, Array<out String>, IntArray) -> Unit)?
) : Runnable {
    override fun run() {
        // 请求权限
        FragmentRegistry.permissionFragments.remove(fragmentManager)
        fragmentRef.element.let { fragment ->
            fragment.callBack = CallBackWrapper(callBack)
            // The request comes after the callback is set, so the fragment's result handler finds
            // callBack assigned.
            fragment.requestPermissions(permissions, requestCode)
        }
    }
}
