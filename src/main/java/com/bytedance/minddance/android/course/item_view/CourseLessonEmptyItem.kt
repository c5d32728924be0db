/*
 * Defines an empty-state feed row that is drawn with the one_text_view_item layout and
 * LessonEmptyViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonEmptyViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import com.bytedance.minddance.android.ui.widget.view.BaseViewItem
import kotlin.jvm.JvmField

class CourseLessonEmptyItem : BaseViewItem() {

    /**
     * Starts at 0, and the private setter means only this class can change it.
     */
    var count = 0
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.one_text_view_item },
                { LessonEmptyViewHolder(it) })
    }
}
