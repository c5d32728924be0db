/*
 * Describes one main mall list row that carries a list of MallCategory entries, which
 * MallMainItemViewHolder reads when binding. VH_CREATOR pairs the main item layout with that
 * holder. The row reports itself enabled and expanded but not selectable.
 */
package com.bytedance.minddance.android.mall.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.MallCategory
import com.bytedance.minddance.android.mall.view_holder.MallMainItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

class MallMainItem(val mData: List<MallCategory>) : ListItem() {
    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.er_mall_item_main }) { view: android.view.View -> MallMainItemViewHolder(view) }
    }

    override fun isEnabled(): Boolean = true
    override fun isSelectable(): Boolean = false
    override fun isExpanded(): Boolean = true
}
