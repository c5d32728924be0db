/*
 * run() resets LoginStateDispatcher and does nothing else; the class is marked @InitTask and holds
 * no fields.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher

@InitTask
class LoginStateMachineInitTask : d() {

    override fun run() {
        LoginStateDispatcher.reset()
    }
}
