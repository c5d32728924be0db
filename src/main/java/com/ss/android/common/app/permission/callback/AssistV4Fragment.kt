/*
 * androidx Fragment that forwards each permission result to callBack after the superclass has
 * handled it. callBack is lateinit, so it must be assigned before any result arrives or the access
 * throws.
 */
package com.ss.android.common.app.permission.callback

import androidx.fragment.app.Fragment

class AssistV4Fragment : Fragment() {
    lateinit var callBack: (p0: Int, p1: Array<String>, p2: IntArray)->Unit
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        callBack.invoke(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<*, *>? = null
}
