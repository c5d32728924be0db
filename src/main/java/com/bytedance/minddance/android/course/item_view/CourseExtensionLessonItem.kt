/*
 * Defines a feed item with no data of its own, which pairs the course_item_extension_class layout
 * with ExtensionLessonViewHolder through the static VH_CREATOR.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.ExtensionLessonViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import com.bytedance.minddance.android.ui.widget.view.BaseViewItem
import kotlin.jvm.JvmField

class CourseExtensionLessonItem : BaseViewItem() {
    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.course_item_extension_class },
                { ExtensionLessonViewHolder(it) })
    }
}
