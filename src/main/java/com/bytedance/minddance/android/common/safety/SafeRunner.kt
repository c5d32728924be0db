/*
 * Runs a block and prints, rather than rethrows, any Throwable it raises.
 */
package com.bytedance.minddance.android.common.safety

inline fun runSafely(block: () -> Unit) {
    try {
        block.invoke()
    }catch (t: Throwable) {
        t.printStackTrace()
    }
}
