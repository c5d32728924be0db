/*
 * Adapts a no-argument lambda to Runnable, invoking it on each run.
 */
package com.bytedance.minddance.android.common.component

class FunctionRunnable(
    private val function: () -> Unit,
) : Runnable {

    override fun run() {
        function.invoke()
    }
}
