/*
 * Carries one group name for the title grid of CourseLessonDescriptionDialog. VH_CREATOR ties the
 * single-text-view layout to a factory that produces TitleViewHolder instances. @Keep preserves
 * the field through code shrinking.
 */
package com.bytedance.minddance.android.er.course.base.item

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.er.course.base.CourseR
import com.bytedance.minddance.android.er.course.base.holder.TitleViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CourseLessonDescriptionTitleItem(private val mName: String) : AllFeedItem() {

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            TitleLayoutIdProvider,
            TitleViewHolderFactory
        )
    }
    object TitleLayoutIdProvider : Function0<Int> {
        override fun invoke(): Int {
            return getLayoutId()
        }

        fun getLayoutId(): Int {
            return CourseR.Layout.one_text_view_item
        }
    }

    object TitleViewHolderFactory : Function1<View, TitleViewHolder> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Delegates to create; PatchProxy may supply the holder instead, and otherwise a new
         * TitleViewHolder wraps the view.
         */
        override fun invoke(view: View): TitleViewHolder {
            return create(view)
        }

        fun create(view: View): TitleViewHolder {
            val patchResult = PatchProxy.proxy(
                arrayOf(view),
                this,
                patchRedirect,
                false,
                2558
            )
            if (patchResult.isSupported) {
                return patchResult.result as TitleViewHolder
            }
            return TitleViewHolder(view)
        }
    }

    /**
     * Returns the constructor name, which is "" when the source group had a null name.
     */
    fun getName(): String {
        return mName
    }
}
