/*
 * Runs work while catching any Throwable, Errors included, and prints its stack trace instead of
 * rethrowing it.
 */
package com.bytedance.minddance.android.game.minigame

class TaskRunner {
    companion object {
        fun runSafely(runnable: Runnable) {
            try {
                runnable.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Kotlin-lambda form of runSafely.
         */
        fun runTask(task: () -> Unit) {
            runSafely(Runnable {
                task.invoke()
            })
        }
    }
}
