/*
 * A feed row that can be clicked, cannot be swiped and shows a divider. It holds a nullable title
 * and subtitle and a no-argument callback, and VH_CREATOR pairs the course_item_lesson_main layout
 * with a LessonMainViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonMainViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

open class CourseLessonMainItem(
    val title: String?, val subtitle: String?, val mOnClickListener: () -> Unit) : BaseTestItem() {
    override fun isClickEnabled() = true
    override fun isSwipeEnabled() = false
    override fun isDividerVisible() = true

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(
                { CourseResources.CourseLayoutRes.course_item_lesson_main }) { view ->
                LessonMainViewHolder(
                    view
                )
            }
    }
}
