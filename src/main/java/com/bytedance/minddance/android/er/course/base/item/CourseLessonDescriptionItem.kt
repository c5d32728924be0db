/*
 * Carries the detail entries of one description group for the detail grid of
 * CourseLessonDescriptionDialog. The companion VH_CREATOR pairs a layout-id provider with a
 * factory that wraps each inflated view in a DescriptionViewHolder. @Keep stops code shrinking
 * from removing or renaming that field.
 */
package com.bytedance.minddance.android.er.course.base.item

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.er.course.base.CourseR
import com.bytedance.minddance.android.er.course.base.api.model.CourseDescriptionData
import com.bytedance.minddance.android.er.course.base.holder.DescriptionViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CourseLessonDescriptionItem(private val mChildren: List<CourseDescriptionData>) : AllFeedItem() {

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(CourseLessonDescriptionItem.DescriptionLayoutIdProvider, CourseLessonDescriptionItem.DescriptionViewHolderFactory)

    }
    /**
     * As a Function0, it answers the layout request by delegating to getLayoutId.
     */
    object DescriptionLayoutIdProvider : Function0<Int> {
        override fun invoke(): Int {
            return getLayoutId()
        }

        fun getLayoutId(): Int {
            return CourseR.Layout.er_course_base_item_lesson_description
        }
    }

    object DescriptionViewHolderFactory : Function1<View, DescriptionViewHolder> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * As a Function1, it delegates to create, which PatchProxy can take over; otherwise it
         * returns a new holder for the given view.
         */
        override fun invoke(view: View): DescriptionViewHolder {
            return create(view)
        }

        fun create(view: View): DescriptionViewHolder {
            val patchResult = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 2557)
            if (patchResult.isSupported) {
                return patchResult.result as DescriptionViewHolder
            }
            return DescriptionViewHolder(view)
        }
    }

    /**
     * This exposes the constructor list as it is, with no copy; the dialog passes an empty list
     * when a group has no children.
     */
    val children: List<CourseDescriptionData>
        get() = mChildren
}
