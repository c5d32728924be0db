/*
 * Wraps a single name string as a feed row, shown with the shared one_text_view_item layout and
 * LessonDescriptionTitleViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonDescriptionTitleViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import kotlin.jvm.JvmField

class CourseLessonDescriptionTitleItem(mName: String) : AllFeedItem() {

    /**
     * The constructor parameter is not itself a property, so the name is exposed through this
     * read-only val.
     */
    val name = mName

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.one_text_view_item },
                { LessonDescriptionTitleViewHolder(it) })
    }
}
