/*
 * When run, passes the Application from AppConfigDelegate to LightenInitializer.initialize and
 * does nothing else; the @InitTask class keeps no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.image.LightenInitializer
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class LightenInitTask : d() {
    override fun run() {
        LightenInitializer.initialize(AppConfigDelegate.getApplication())
    }
}
