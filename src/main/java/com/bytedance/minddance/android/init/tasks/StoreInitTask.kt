/*
 * Initializes StoreManagerDelegator with the Context stored under the "context" key of the
 * InitParams singleton.
 */
package com.bytedance.minddance.android.init.tasks

import android.content.Context
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.lego.init.util.InitParams
import com.dallaren.android.store.StoreManagerDelegator

@InitTask
class StoreInitTask : InitTaskBase() {

    override fun run() {
        // The cast throws if the entry is null or is not a Context, so that key must be filled
        // before this task runs.
        StoreManagerDelegator.init(InitParams.getSingleton().get("context") as Context)
    }
}
