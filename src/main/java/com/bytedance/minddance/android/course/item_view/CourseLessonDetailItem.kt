/*
 * Models one lesson row in a course feed: section and lesson indices locate it, and the remaining
 * fields are display data plus an optional click callback. The three flag overrides make the row
 * selectable and clickable but never expandable. VH_CREATOR ties the item to
 * course_item_lesson_detail and LessonDetailViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonDetailViewHolder
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonApi
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

/**
 * Only progress and status are var, so they can change on an existing item, while rating is
 * private and every other field is read-only. clickListener is nullable, so any call to it needs a
 * null check.
 */
class CourseLessonDetailItem(
    val sectionIndex: Int,
    val lessonIndex: Int,
    var progress: Int,
    var status: Int,
    val coverUrl: String?,
    val imageUrl: String?,
    val title: String?,
    val lessonInfo: CourseLessonApi?,
    val description: String?,
    private val rating: Int?,
    val duration: Int?,
    val count: Int?,
    val mSubTitle: String,
    val mLevelName: String,
    val clickListener: ((CourseLessonDetailItem) -> Unit)?
) : BaseTestItem() {

    override fun isSelectable(): Boolean {
        return true
    }

    override fun isExpandable(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return true
    }

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.course_item_lesson_detail },
                { LessonDetailViewHolder(it) })
    }
}
