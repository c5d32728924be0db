/*
 * Persists two one-way boolean flags in the SettingsStore named voice_permission_sp: whether
 * course detail has been opened, and whether the first-request path of VoicePermissionDialog has
 * been used. Reads default to false, and the mark methods only ever write true. Each call looks
 * the store up with the application context, so no Activity is kept.
 */
package com.bytedance.minddance.android.er.course.detail.permission

import android.content.Context
import com.ss.android.settings.SettingsStore

object VoicePermissionPrefs {

    private const val SHARED_PREF_NAME = "voice_permission_sp"
    /**
     * Set right after the first confirm's request in VoicePermissionDialog, whatever the user
     * answers.
     */
    private const val KEY_IS_XIAOMI_FIRST_REFUSE = "Key_is_xiaomi_first_refuse"
    private const val KEY_IS_FIRST_OPEN_COURSE_DETAIL = "key_first_open_course_detail"

    fun hasOpenedCourseDetail(context: Context): Boolean {
        val store = SettingsStore.getNamedInstance(context.applicationContext, SHARED_PREF_NAME)
        return store.getBoolean(KEY_IS_FIRST_OPEN_COURSE_DETAIL, false)
    }

    fun markCourseDetailOpened(context: Context) {
        val store = SettingsStore.getNamedInstance(context.applicationContext, SHARED_PREF_NAME)
        store.putBoolean(KEY_IS_FIRST_OPEN_COURSE_DETAIL, true)
    }

    fun isXiaomiFirstRefuse(context: Context): Boolean {
        val store = SettingsStore.getNamedInstance(context.applicationContext, SHARED_PREF_NAME)
        return store.getBoolean(KEY_IS_XIAOMI_FIRST_REFUSE, false)
    }

    fun markXiaomiFirstRefuse(context: Context){
        val store = SettingsStore.getNamedInstance(context.applicationContext, SHARED_PREF_NAME)
        store.putBoolean(KEY_IS_XIAOMI_FIRST_REFUSE, true)
    }
}
