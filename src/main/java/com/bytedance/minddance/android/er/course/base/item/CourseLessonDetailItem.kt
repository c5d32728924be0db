/*
 * Holds one lesson row's data for a feed list, where each row is clickable and selectable but not
 * long-clickable. Progress and state are mutable, so an item can be changed in place, and
 * clickListener receives the item itself. VH_CREATOR pairs the row layout with its view holder
 * factory.
 */
package com.bytedance.minddance.android.er.course.base.item

import androidx.annotation.Keep
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonApi
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseTestItem
import kotlin.jvm.JvmField

class CourseLessonDetailItem(
    val lessonId: Int,
    val lessonIndex: Int,
    var progress: Int,
    var state: Int,
    val title: String?,
    val coverUrl: String?,
    val iconUrl: String?,
    val lessonApi: CourseLessonApi?,
    val levelId: String?,
    private val lastScore: Int?,
    val starCount: Int?,
    val maxScore: Int?,
    val mSubTitle: String,
    val mLevelName: String,
    val clickListener: ((CourseLessonDetailItem) -> Unit)?,
) : BaseTestItem() {

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(LessonDetailLayoutProvider, LessonDetailViewHolderFactory)
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
