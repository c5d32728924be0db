/*
 * Wraps a Kotlin lambda as a Runnable so a scheduler can run it.
 */
package com.bytedance.minddance.android.mine.login

class CallbackRunnable(private val callback: () -> Unit) : Runnable {

    override fun run() {
        callback.invoke()
    }
}
