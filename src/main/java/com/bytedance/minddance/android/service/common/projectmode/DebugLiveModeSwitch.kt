/*
 * Saves the switch state under a live-debug-mode key in the store named "er.sp.live.debug".
 */
package com.bytedance.minddance.android.service.common.projectmode

import com.dallaren.android.store.StoreFactoryDelegator

object DebugLiveModeSwitch : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        StoreFactoryDelegator.getStore("er.sp.live.debug")
            .putBoolean("project_mode_debug_live_debug_mode", checked)
    }
}
