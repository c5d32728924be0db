/*
 * Wraps one delivery order for the list, together with a callback that takes a DeliveryOrder. The
 * item is enabled, not selectable and expanded, and VH_CREATOR pairs the mine_item_delivery layout
 * with MineDeliveryItemViewHolder.
 */
package com.bytedance.minddance.android.mine.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.DeliveryOrder
import com.bytedance.minddance.android.mine.view_holder.MineDeliveryItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import kotlin.jvm.JvmField

/**
 * As a data class, its equality includes the lambda, so two items for the same order built with
 * different lambda instances compare unequal.
 */
data class  MineDeliveryItem(
        val delivery: DeliveryOrder,
        val detailHintClick: (DeliveryOrder) -> Unit
) : ListItem() {
    override fun isEnabled() = true
    override fun isSelectable() = false
    override fun isExpanded() = true

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.mine_item_delivery },
            { MineDeliveryItemViewHolder(it) }
        )
    }
}
