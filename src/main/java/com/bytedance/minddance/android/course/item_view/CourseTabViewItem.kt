/*
 * A tab row built on TabItemBase, which receives null as its constructor argument. Its VH_CREATOR
 * pairs the common_item_tab layout with a TabViewHolder.
 */
package com.bytedance.minddance.android.course.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.course.CourseResources
import com.bytedance.minddance.android.course.viewholder.TabViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.view.TabItemBase
import kotlin.jvm.JvmField

class CourseTabViewItem protected constructor() : TabItemBase(null) {
    companion object {
        /**
         * This is annotated like the other items' creators, so the static field keeps its name
         * through code shrinking.
         */
        @Keep
        @JvmField
        val VH_CREATOR =
            ViewHolderCreator.create(
                {
                    CourseResources.CourseLayoutRes.common_item_tab
                },
                { view ->
                    TabViewHolder(
                        view
                    )
                }
            )
    }
}
