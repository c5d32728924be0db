/*
 * Sets up the video library with the application and switches the player environment to DEV when
 * the admin flag getAdminUseBoe is on. It then starts the preload module of TTVideoDataLoader.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.dataloader.TTVideoDataLoader
import com.melbelor.android.edu.env.api.EnvManagerDelegator
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.mediaplayer.env.VideoEnv
import com.dallaren.android.mediaplayer.env.VideoEnvManager
import com.ss.android.videoshop.api.VideoShopInit

@InitTask
class TTVideoInitTask : InitTaskBase() {

    override fun run() {
        VideoShopInit.init(AppConfigDelegate.getApplication())
        // With the flag off, currentEnv is left as it was; nothing here resets it.
        if (EnvManagerDelegator.getAdminUseBoe()) {
            VideoEnvManager.currentEnv = VideoEnv.DEV
        }
        TTVideoDataLoader.initPreloadModule()
    }
}
