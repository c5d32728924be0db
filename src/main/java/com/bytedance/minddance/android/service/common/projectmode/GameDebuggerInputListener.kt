/*
 * Saves entered text as the game debugger JSSDK setting in the default app setting store.
 */
package com.bytedance.minddance.android.service.common.projectmode

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper

object GameDebuggerInputListener : (String) -> Unit {
    override fun invoke(url: String) {
        val isEmpty = url.isEmpty()
        // Empty input is ignored, so the last saved value stays in place.
        if (isEmpty.not()) {
            CommonAppSettingHelper.getInstance().defaultStore.putString("debug_game_debugger_jssdk", url)
        }
    }
}
