/*
 * Carries a list of CourseDescriptionData for one feed row. It shows that list through
 * LessonDescriptionViewHolder in the course_item_lesson_description layout, and the static
 * VH_CREATOR builds the holder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonDescriptionViewHolder
import com.bytedance.minddance.android.er.course.base.api.model.CourseDescriptionData
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import kotlin.jvm.JvmField

class CourseLessonDescriptionItem(mChildren: List<CourseDescriptionData>) : AllFeedItem() {

    /**
     * Holds the very list reference passed to the constructor, since no copy is taken here.
     */
    val children = mChildren

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.course_item_lesson_description },
                { LessonDescriptionViewHolder(it) })
    }
}
