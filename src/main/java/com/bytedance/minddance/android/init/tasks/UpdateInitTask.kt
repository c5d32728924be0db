/*
 * Logs a debug line, then starts the default app update through UpdateManager, passing the
 * activity currently on top of ActivityStack, read at the moment the task runs.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.common.component.ActivityStack
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.service.update.manager.UpdateManager

@InitTask()
class UpdateInitTask : InitTaskBase() {

    override fun run() {
        MLogger.logDebug("UpdateInitTask", "UpdateInitTask.run: 24 ")
        UpdateManager.updateAppDefault(ActivityStack.getTopActivity())
    }
}
