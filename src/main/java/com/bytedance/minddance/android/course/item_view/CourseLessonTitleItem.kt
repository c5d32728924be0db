/*
 * A lesson title row built on TitleItemBase that holds a title and an index. Its VH_CREATOR pairs
 * the one_text_view_item layout with a LessonTitleViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.LessonTitleViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.view.TitleItemBase
import kotlin.jvm.JvmField

class CourseLessonTitleItem : TitleItemBase() {
    /**
     * Both properties have private setters, so outside code can only read them. They start as an
     * empty string and 0.
     */
    var title: String = ""
        private set

    var index: Int = 0
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(
                {
                    CourseResources.CourseLayoutRes.one_text_view_item
                },
                { view ->
                    LessonTitleViewHolder(
                        view
                    )
                }
            )
    }
}
