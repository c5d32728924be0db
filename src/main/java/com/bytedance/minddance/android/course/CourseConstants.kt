/*
 * Maps four numeric course step type codes to display names, read through the shared application
 * context's string lookup.
 */
package com.bytedance.minddance.android.course

import com.bytedance.minddance.android.common.app.CommonContext

class CourseConstants {

    companion object {

        fun getCourseTypeName(type: Int): String? {
            val resId: Int = when (type) {
                114 -> R.string.course_item_lesson_preview_system
                115 -> R.string.course_item_lesson_study_system
                116 -> R.string.course_item_lesson_practice_system
                117 -> R.string.course_item_lesson_expansion_system
                else -> 0
            }
            // Any other code leaves resId at 0, which returns null instead of looking up a string.
            return if (resId != 0) CommonContext.getString(resId) else null
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class StepInCourseType

}
