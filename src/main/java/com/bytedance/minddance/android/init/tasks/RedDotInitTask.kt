/*
 * run() calls ErRedDotManager.init() with no arguments; the @InitTask class holds no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.er.reddot.ErRedDotManager

@InitTask
class RedDotInitTask : d() {
    override fun run() {
        ErRedDotManager.init()
    }
}
