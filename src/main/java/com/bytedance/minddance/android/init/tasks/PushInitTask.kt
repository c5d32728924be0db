/*
 * When run, passes AppConfigDelegate's context, rather than the Application used by the sibling
 * tasks, to PushInitializer.init.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.push.PushInitializer

@InitTask
class PushInitTask : d() {
    override fun run() {
        PushInitializer.init(AppConfigDelegate.getContext())
    }
}
