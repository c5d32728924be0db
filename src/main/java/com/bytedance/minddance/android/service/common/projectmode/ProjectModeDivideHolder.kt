/*
 * Binds a divider row in the feed list, applying the item's height, title and background color to
 * a single text view.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder

internal class ProjectModeDivideHolder(val mRootView: View) : BaseFeedViewHolder<ProjectModeDivideItem>(mRootView) {
    private val nameView: TextView = mRootView.findViewById(R.id.tv_name)

    /**
     * The base class binds the item first, then the holder applies its own fields.
     */
    override fun bindItem(item: ProjectModeDivideItem) {
        super.bindItem(item)
        val layoutParams = nameView.layoutParams
        // The layout params can be null before the view has a parent, and then the height step is
        // skipped.
        layoutParams?.let {
            layoutParams.height = item.height
            // The params are assigned back so the view picks up the new height.
            nameView.layoutParams = layoutParams
        }
        nameView.text = item.title
        nameView.setBackgroundColor(item.color)
    }
}
