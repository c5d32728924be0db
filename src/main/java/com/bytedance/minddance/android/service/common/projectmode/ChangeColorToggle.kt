/*
 * Saves the switch state under the "debug_change_color" key in the default app setting store.
 */
package com.bytedance.minddance.android.service.common.projectmode

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper

object ChangeColorToggle : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        CommonAppSettingHelper.getInstance().defaultStore.putBoolean("debug_change_color", checked)
    }
}
