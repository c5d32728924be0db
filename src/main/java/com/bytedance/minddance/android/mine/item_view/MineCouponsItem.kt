/*
 * Wraps one coupon as a list item that is enabled, not selectable and always expanded. VH_CREATOR
 * pairs the mine_item_coupons layout with MineCouponsItemViewHolder. @JvmField exposes it as a
 * static field, and @Keep stops code shrinking from removing it.
 */
package com.bytedance.minddance.android.mine.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.CouponResponse
import com.bytedance.minddance.android.mine.view_holder.MineCouponsItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import kotlin.jvm.JvmField

class MineCouponsItem(val coupon: CouponResponse.Coupon) : ListItem() {
    override fun isEnabled() = true
    override fun isSelectable() = false
    override fun isExpanded() = true

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.mine_item_coupons },
            { MineCouponsItemViewHolder(it) }
        )
    }
}
