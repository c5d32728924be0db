/*
 * When run, registers the mini-game public key first and only then schedules mini-game
 * initialisation with the Application from AppConfigDelegate.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.game.minigame.MiniGameApplicationInit
import com.bytedance.minddance.android.game.minigame.PublicKeyRegistrar
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class MiniGameInitTask: d() {
    override fun run() {
        PublicKeyRegistrar.registerPublicKey()
        MiniGameApplicationInit.scheduleInit(AppConfigDelegate.getApplication())
    }
}
