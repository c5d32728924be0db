/*
 * Platform Fragment counterpart of AssistV4Fragment, whose onRequestPermissionsResult passes the
 * result to callBack, and PermissionRequestTask sets that callback just before requesting
 * permissions.
 */
package com.ss.android.common.app.permission.callback

import android.app.Fragment

class PermissionFragment : Fragment() {

    lateinit var callBack: (p0: Int, p1: Array<String>, p2: IntArray) -> Unit


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Throws UninitializedPropertyAccessException if callBack was never assigned.
        callBack.invoke(requestCode, permissions, grantResults)
    }

    // 释放资源
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<*, *>? = null
}
