package com.bytedance.minddance.android.mall.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.view_holder.MallMainItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedViewHolderFactory
import com.bytedance.minddance.android.ui.widget.allfeed.quick.item.BaseQuickItem

/**
 * Row of categories; each index fills one sub view of the holder.
 */
class MallMainItem(val mData: List<MallCategory>) : BaseQuickItem() {
    companion object {
        /**
         * Kept as a static field so shrinking never removes or renames it.
         */
        @Keep
        @JvmField
        val VH_CREATOR = FeedViewHolderFactory.create({ R.layout.er_mall_item_main }) { view -> MallMainItemViewHolder(view) }
    }

    override fun isSelectable(): Boolean = true
    override fun isSticky(): Boolean = false
    override fun isExpandable(): Boolean = true
}
