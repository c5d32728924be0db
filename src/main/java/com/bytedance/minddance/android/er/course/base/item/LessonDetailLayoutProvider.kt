/*
 * Supplies the lesson detail row layout id as a no-argument function for ViewHolderCreator.
 */
package com.bytedance.minddance.android.er.course.base.item

import com.bytedance.minddance.android.er.course.base.CourseR

object LessonDetailLayoutProvider : () -> Int {
    override fun invoke(): Int {
        return CourseR.Layout.er_course_base_item_lesson_detail
    }
}
