/*
 * Ends the running process through exitProcess with status 0.
 */
package com.bytedance.minddance.android.service.common.projectmode

import kotlin.system.exitProcess

object RestartAppAction : () -> Unit {
    override fun invoke() {
        exitProcess(0)
    }
}
