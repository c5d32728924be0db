/*
 * Describes the lesson detail banner as a BaseTestItem. VH_CREATOR links its banner layout to a
 * factory that builds BannerViewHolder instances, and @Keep protects that field from shrinking.
 * The item carries no data of its own. It only gives fixed answers to three BaseTestItem queries
 * about span, clicks and auto scrolling.
 */
package com.bytedance.minddance.android.er.course.base.item

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.er.course.base.CourseR
import com.bytedance.minddance.android.er.course.base.holder.BannerViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CourseLessonDetailBannerItem : BaseTestItem() {

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(CourseLessonDetailBannerItem.BannerLayoutIdProvider, CourseLessonDetailBannerItem.BannerViewHolderFactory)

    }

    object BannerLayoutIdProvider : Function0<Int> {
        override fun invoke(): Int {
            return getLayoutId()
        }

        fun getLayoutId(): Int {
            return CourseR.Layout.er_course_base_item_lesson_detail_banner
        }
    }

    object BannerViewHolderFactory : Function1<View, BannerViewHolder> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun invoke(view: View): BannerViewHolder {
            return create(view)
        }

        /**
         * PatchProxy gets the first chance to supply the holder; otherwise the view is wrapped in
         * a new BannerViewHolder.
         */
        fun create(view: View): BannerViewHolder {
            val patchResult = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 2559)
            if (patchResult.isSupported) {
                return patchResult.result as BannerViewHolder
            }
            return BannerViewHolder(view)
        }
    }

    /**
     * It always returns true, so the banner asks to take the full span instead of one column.
     */
    override fun isFullSpan(): Boolean {
        return true
    }

    /**
     * It always returns false, marking the banner as not clickable.
     */
    override fun isClickable(): Boolean {
        return false
    }

    /**
     * It always returns true, turning on auto scrolling for this item.
     */
    override fun isAutoScroll(): Boolean {
        return true
    }
}
