/*
 * A heading row holding only a nullable title. It cannot be clicked or swiped and shows no
 * divider, and VH_CREATOR builds a LessonMainTitleViewHolder on the one_text_view_item layout.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonMainTitleViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

class CourseLessonMainTitleItem(val title: String?) : BaseTestItem() {
    override fun isClickEnabled() = false
    override fun isSwipeEnabled() = false
    override fun isDividerVisible() = false

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(
                {
                    // This single-text layout also backs CourseLessonTitleItem and
                    // CoursePopupItem, and each of them pairs it with its own view holder.
                    CourseResources.CourseLayoutRes.one_text_view_item
                },
                { view ->
                    LessonMainTitleViewHolder(
                        view
                    )
                }
            )
    }
}
