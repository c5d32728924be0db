/*
 * Startup task for the init framework whose run passes ThreadUtils.getDefault() to
 * ExThreadPool.init, so the pool is set up during initialization.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.BaseInitTask
import com.bytedance.minddance.android.common.utils.ThreadUtils
import com.dallaren.android.threadpool.ExThreadPool

@InitTask
class ThreadPoolInitTask : BaseInitTask() {
    override fun run() {
        ExThreadPool.init(ThreadUtils.getDefault())
    }
}
