/*
 * Adapts a lambda to Runnable, running it and discarding its result.
 */
package com.bytedance.minddance.android.onekeylogin

class InvokeRunnable(private val block:() -> Any) : Runnable {
    override fun run() {
        block.invoke()
    }
}
