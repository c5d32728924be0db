/*
 * A feed row that can be clicked, cannot be swiped and shows a divider. It holds one
 * LessonCampaignData, and its VH_CREATOR pairs the course_item_lesson_main_campaign layout with a
 * CampaignViewHolder built on the view it is given.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.model.LessonCampaignData
import com.bytedance.minddance.android.course.viewholder.CampaignViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

open class CourseLessonMainCampaignItem : BaseTestItem() {
    /**
     * This is a read-only view of the private backing field, which is never null because it starts
     * as a default-constructed instance.
     */
    val lessonInfo: LessonCampaignData
        get() = _lessonInfo
    private var _lessonInfo = LessonCampaignData()

    override fun isClickEnabled() = true
    override fun isSwipeEnabled() = false
    override fun isDividerVisible() = true

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(
                {
                    CourseResources.CourseLayoutRes.course_item_lesson_main_campaign
                },
                { view ->
                    CampaignViewHolder(
                        view
                    )
                }
            )
    }
}
