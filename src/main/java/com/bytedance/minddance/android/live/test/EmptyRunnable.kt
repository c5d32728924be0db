/*
 * A Runnable singleton whose run method does nothing.
 */
package com.bytedance.minddance.android.live.test

object EmptyRunnable : Runnable {
    override fun run() {
    }
}
