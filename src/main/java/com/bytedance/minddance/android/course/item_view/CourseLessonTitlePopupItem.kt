/*
 * A feed item for one course-table entry in the lesson title popup. Its view is built by
 * VH_CREATOR from a single-text layout.
 */
package com.bytedance.minddance.android.course.item_view

import android.view.View

import androidx.annotation.Keep

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.course.view_holder.CourseLessonTitlePopupItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.dallaren.android.ef.course.R

import kotlin.jvm.JvmField

/**
 * The selection state is passed in as a function, so it is read each time it is called rather than
 * fixed when the item is created.
 */
class CourseLessonTitlePopupItem(val mInfo: Pb_Service.CourseTableInfo,
                                 val mIsSelected: () -> Boolean,
                                 val mOnClickListener: (View) -> Unit): AllFeedItem() {
  companion object {
    @Keep
    @JvmField val VH_CREATOR = ViewHolderCreator.create({
                                                     R.layout.one_text_view_item
                                                   }) { view ->
      CourseLessonTitlePopupItemViewHolder(view)
    }
  }

}
