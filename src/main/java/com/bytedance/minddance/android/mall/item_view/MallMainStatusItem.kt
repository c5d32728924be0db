/*
 * Describes a mall status row that carries no data. VH_CREATOR pairs the status layout with
 * MallMainStatusItemViewHolder. Unlike MallMainItem, the row reports itself disabled, not
 * selectable and not expanded.
 */
package com.bytedance.minddance.android.mall.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.view_holder.MallMainStatusItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

class MallMainStatusItem() : ListItem() {
    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.er_mall_item_main_status }) { view: android.view.View -> MallMainStatusItemViewHolder(view) }
    }

    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    override fun isExpanded(): Boolean = false
}
