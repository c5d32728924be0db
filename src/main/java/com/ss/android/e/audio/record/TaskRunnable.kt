/*
 * Adapts a lambda to Runnable; run() invokes it and discards its result.
 */
package com.ss.android.e.audio.record

internal class TaskRunnable
/**
 * 唯一构造函数
 */
(@get:SuppressWarnings("unused")
private val task: (() -> Any?)) : Runnable {
    override fun run() {
        task.invoke()
    }
}
