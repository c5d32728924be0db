/*
 * Saves the switch state under the unit-test game-debugger key in the default app setting store.
 */
package com.bytedance.minddance.android.service.common.projectmode

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper

object UnitTestModeToggle : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        CommonAppSettingHelper.getInstance().defaultStore.putBoolean("debug_unit_test_game_debugger_on", checked)
    }
}
