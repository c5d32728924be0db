package com.bytedance.minddance.android.er.course.detail.permission

import android.content.Context
import com.ss.android.settings.a

/**
 * Both flags read false when never written, and this object only ever sets them to true.
 */
object VoicePermissionPrefs {

    private const val SHARED_PREF_NAME = "voice_permission_sp"
    private const val KEY_IS_XIAOMI_FIRST_REFUSE = "Key_is_xiaomi_first_refuse"
    private const val KEY_IS_FIRST_OPEN_COURSE_DETAIL = "key_first_open_course_detail"

    fun hasOpenedCourseDetail(context: Context): Boolean {
        // Passing the application context means no activity is handed to the store.
        val store = a.a(context.applicationContext, SHARED_PREF_NAME)
        // boxed default selects the reading overload
        return store.a(KEY_IS_FIRST_OPEN_COURSE_DETAIL, false as Boolean?)
    }

    fun markCourseDetailOpened(context: Context) {
        val store = a.a(context.applicationContext, SHARED_PREF_NAME)
        // The unboxed true selects the writing overload.
        store.a(KEY_IS_FIRST_OPEN_COURSE_DETAIL, true)
    }

    fun isXiaomiFirstRefuse(context: Context): Boolean {
        val store = a.a(context.applicationContext, SHARED_PREF_NAME)
        return store.a(KEY_IS_XIAOMI_FIRST_REFUSE, false as Boolean?)
    }

    fun markXiaomiFirstRefuse(context: Context){
        val store = a.a(context.applicationContext, SHARED_PREF_NAME)
        store.a(KEY_IS_XIAOMI_FIRST_REFUSE, true)
    }
}
