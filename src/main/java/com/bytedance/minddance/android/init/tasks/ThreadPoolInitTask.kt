/*
 * Initializes PrekThreadPool with the debug-mode flag; the VM shrink task here later submits work
 * to its io pool.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.common.network.DebugUtils
import com.dallaren.android.threadpool.PrekThreadPool

@InitTask
class ThreadPoolInitTask : InitTaskBase() {

    override fun run() {
        PrekThreadPool.init(DebugUtils.isDebugMode())
    }
}
