package com.bytedance.minddance.android.mine.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model4.CouponResponse
import com.bytedance.minddance.android.mine.view_holder.MineCouponsItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import kotlin.jvm.JvmField

class MineCouponsItem(val mCoupon: CouponResponse.Coupon) : ListItem() {
    override val isEnabled: Boolean
        get() = true
    override val isSelectable: Boolean
        get() = false
    override val isExpanded: Boolean
        get() = true

    companion object {
        /**
         * Keep and JvmField expose this as a static field that code shrinking neither renames nor
         * removes.
         */
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.of(
            { R.layout.mine_item_coupons },
            { MineCouponsItemViewHolder(it) }
        )
    }
}
