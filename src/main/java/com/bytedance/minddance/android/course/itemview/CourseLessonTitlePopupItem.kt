/*
 * Wraps one CourseTableInfo as a FeedItem together with a lambda that reports whether it is
 * selected and a click handler, both for the view holder that the companion's creator builds.
 */
package com.bytedance.minddance.android.course.itemview

import android.view.View
import androidx.annotation.Keep
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.viewholder.CourseLessonTitlePopupItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import kotlin.jvm.JvmField

class CourseLessonTitlePopupItem(
    val mInfo: Pb_Service.CourseTableInfo,
    val mIsSelected: () -> Boolean,
    val mOnClickListener: (View) -> Unit
) : FeedItem() {

    companion object {

        /**
         * JvmField makes this a static field on the class, and Keep stops shrinkers from removing
         * or renaming it.
         */
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.one_text_view_item }) {
            CourseLessonTitlePopupItemViewHolder(it)
        }
    }
}
