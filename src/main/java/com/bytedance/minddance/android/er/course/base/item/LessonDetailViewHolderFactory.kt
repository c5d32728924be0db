/*
 * Wraps an inflated lesson detail row view in a LessonDetailViewHolder, for use with
 * LessonDetailLayoutProvider in VH_CREATOR.
 */
package com.bytedance.minddance.android.er.course.base.item

import android.view.View
import com.bytedance.minddance.android.er.course.base.viewholder.LessonDetailViewHolder

object LessonDetailViewHolderFactory : (View) -> LessonDetailViewHolder {
    override fun invoke(view: View): LessonDetailViewHolder {
        return LessonDetailViewHolder(view)
    }
}
