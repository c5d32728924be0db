/*
 * Represents a heading row in the lesson list. It holds a nullable title and reports itself as not
 * selectable, not expandable and not clickable. VH_CREATOR binds it to one_text_view_item with
 * LessonListTitleViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonListTitleViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

class CourseLessonListTitleItem(mTitle: String?) : BaseTestItem() {

    /**
     * May be null, because the constructor accepts a null title.
     */
    val title = mTitle

    override fun isSelectable(): Boolean {
        return false
    }

    override fun isExpandable(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return false
    }

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderCreator.create({ CourseResources.CourseLayoutRes.one_text_view_item },
                { LessonListTitleViewHolder(it) })
    }
}
