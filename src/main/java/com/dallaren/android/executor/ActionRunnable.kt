/*
 * Adapts a Kotlin function to Runnable, so run simply invokes it.
 */
package com.dallaren.android.executor

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }

}
