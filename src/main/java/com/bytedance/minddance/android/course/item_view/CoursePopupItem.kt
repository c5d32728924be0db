/*
 * A popup list entry built on AllFeedItem rather than BaseTestItem. It holds text, a selected
 * flag, text and background colours and a click handler, and a PopupViewHolder renders it on the
 * one_text_view_item layout.
 */
package com.bytedance.minddance.android.course.item_view

import android.view.View
import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.PopupViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import kotlin.jvm.JvmField

class CoursePopupItem : AllFeedItem() {

    var text: String? = null
        private set

    var isSelected: Boolean = false
        private set

    var textColor: Int = 0
        private set

    var backgroundColor: Int = 0
        private set

    /**
     * This defaults to a no-op that takes the clicked View, so calling it before a handler is set
     * does nothing. Like every property here, its setter is private.
     */
    var onItemClick: (View) -> Unit = {}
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
                    PopupViewHolder(
                        view
                    )
                }
            )
    }
}
