/*
 * Wraps a Kotlin lambda as a Runnable so executors and schedulers can run it; run calls the lambda
 * unless the PatchProxy check reports the call as supported.
 */
package com.dallaren.android.threadpool

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionRunnable(private val function: () -> Unit) : Runnable {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    public override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 13317).isSupported) {
            return
        }
        function()
    }
}
