package com.bytedance.minddance.android.mall.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.view_holder.MallMainStatusItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderFactory
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseQuickItem

/**
 * Status row with no data; unlike MallMainItem it is neither selectable nor expandable.
 */
class MallMainStatusItem() : BaseQuickItem() {
    companion object {
        /**
         * Static, shrink-proof creator inflating the status layout.
         */
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderFactory.create({ R.layout.er_mall_item_main_status }) { view -> MallMainStatusItemViewHolder(view) }
    }

    override fun isSelectable(): Boolean = false
    override fun isSticky(): Boolean = false
    override fun isExpandable(): Boolean = false
}
