/*
 * Extends CourseLessonMainItem with an index string and passes title, subtitle and the click
 * callback straight to the parent constructor. It renders with course_item_lesson_list through
 * LessonListViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonListViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import kotlin.jvm.JvmField

class CourseLessonListItem(
    title: String?,
    subtitle: String?,
    mIndex: String,
    mOnClickListener: () -> Unit
) : CourseLessonMainItem(
    title, subtitle, mOnClickListener
) {

    /**
     * Stored as the raw, non-null String that was passed in.
     */
    val index = mIndex

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.course_item_lesson_list },
                { LessonListViewHolder(it) })
    }
}
