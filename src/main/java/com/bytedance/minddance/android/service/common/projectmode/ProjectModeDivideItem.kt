/*
 * Feed item for a divider row with an optional title, color and height; an omitted color or height
 * is read from application resources when the item is constructed.
 */
package com.bytedance.minddance.android.service.common.projectmode

import androidx.annotation.Keep
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.dallaren.android.appcontext.AppConfigDelegate

data class ProjectModeDivideItem(
    val title: String? = null,
    val color: Int = AppConfigDelegate.application.resources.getColor(R.color.c_ebf4ff_alpha_60),
    // 30dp converted to pixels, rounded
    val height: Int = (AppConfigDelegate.context.resources.displayMetrics.density * 30 + 0.5f).toInt()
) : FeedItem() {
    companion object {
        /**
         * Keep retains this field under code shrinking; it maps the divider layout to
         * ProjectModeDivideHolder.
         */
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.project_mode_divide_item },
            {
                ProjectModeDivideHolder(it)
            }
        )
    }

}
