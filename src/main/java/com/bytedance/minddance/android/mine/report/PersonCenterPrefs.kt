/*
 * Reads and writes one boolean flag in the named store "mine_person_sp". Both methods must use the
 * same store name and key.
 */
package com.bytedance.minddance.android.mine.report

import android.content.Context
import com.ss.android.settings.SettingsStore

object PersonCenterPrefs {
    fun isFirstEnterPersonCenter(context: Context): Boolean {
        val instance =
            SettingsStore.getNamedInstance(
                context.applicationContext,
                "mine_person_sp"
            )
        // The value is false until markFirstEnterPersonCenter has stored true, and true after
        // that.
        val isFirstEnterPersonCenter = instance.getBoolean("is_first_enter_person_center", false)
        return isFirstEnterPersonCenter
    }

    fun markFirstEnterPersonCenter(context: Context) {
        val instance =
            SettingsStore.getNamedInstance(
                context.applicationContext,
                "mine_person_sp"
            )
        instance.putBoolean("is_first_enter_person_center", true)
    }
}
