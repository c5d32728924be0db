/*
 * Initializes Jato with the application, the debug flag, a logging listener and the io pool. It
 * then queues shrinkVM on that same pool, so run returns without waiting for the shrink.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.common.jato.Jato
import com.bytedance.common.jato.JatoListener
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekThreadPool

@InitTask
class VmShrinkInitTask : InitTaskBase() {

    override fun run() {
        // Runs before the shrink is queued, so the queued call finds Jato already set up.
        Jato.init(AppConfigDelegate.getApplication(), DebugUtils.isDebugMode(), JatoLogCallback(), PrekThreadPool.io())
        PrekThreadPool.io().execute(ShrinkVmRunnable)
    }

    /**
     * A single stateless object, so no new Runnable is created on each run.
     */
    private object ShrinkVmRunnable : Runnable {
        override fun run() {
            Jato.shrinkVM()
        }
    }

    /**
     * Sends debug messages, and error messages with their throwable, to MLogger under the VmShrink
     * tag.
     */
    private class JatoLogCallback : JatoListener {
        override fun onDebugInfo(msg: String?) {
            MLogger.logDebug("VmShrink", "onDebug : $msg")
        }

        override fun onErrorInfo(msg: String?, throwable: Throwable?) {
            MLogger.logWarningWithThrowable("VmShrink", "onErrorInfo : $msg", throwable)
        }
    }
}
