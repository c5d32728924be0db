/*
 * Wraps a TradeOrder and a cancel callback taking an Int as a list item. VH_CREATOR pairs the
 * mine_item_order layout with MineOrderItemViewHolder.
 */
package com.bytedance.minddance.android.mine.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.TradeOrder
import com.bytedance.minddance.android.mine.view_holder.MineOrderItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

class MineOrderItem(
        val order: TradeOrder,
        val cancelOrder: (Int) -> Unit
) : ListItem() {
    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.mine_item_order }, { MineOrderItemViewHolder(it) })
    }

    /**
     * The row is enabled but never selectable, and it is always reported as expanded.
     */
    override fun isEnabled() = true

    override fun isSelectable() = false

    override fun isExpanded() = true

}
