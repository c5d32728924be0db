/*
 * Adapts a nullable permission-result callback into a non-null function value, and invoking it
 * does nothing when the wrapped callback is null.
 */
package com.ss.android.common.app.permission.callback

internal class CallBackWrapper(
    private val callBack: ((Int, Array<out String>, IntArray) -> Unit)?
) : (Int, Array<out String>, IntArray) -> Unit {
    override fun invoke(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        callBack?.invoke(requestCode, permissions, grantResults)
    }
}
