/*
 * Stores one persistent flag for the after-class pop-up in the PopHelper settings store. It reads
 * false until markClassPopShown sets it to true, and nothing here resets it.
 */
package com.bytedance.minddance.android.game.helper

import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.settings.SettingsStore

object PopHelper {
    private const val SP_POP = "PopHelper"
    private const val AFTER_CLASS_POP_SHOWN = "after_class_pop_has_show"

    fun markClassPopShown() {
        SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), SP_POP).putBoolean(AFTER_CLASS_POP_SHOWN, true)
    }

    fun isClassPopShown(): Boolean {
        return SettingsStore.getNamedInstance(AppConfigDelegate.getContext(), SP_POP).getBoolean(AFTER_CLASS_POP_SHOWN, false)
    }
}
