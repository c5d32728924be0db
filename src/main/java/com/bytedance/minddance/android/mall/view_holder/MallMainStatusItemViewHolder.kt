/*
 * Binds the data-less status row. bindItem hands the call to PatchProxy first and, unless that
 * reports it as supported, defers entirely to BaseQuickViewHolder.
 */
package com.bytedance.minddance.android.mall.view_holder

import android.view.View
import com.bytedance.minddance.android.mall.item_view.MallMainStatusItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MallMainStatusItemViewHolder(mRootView: View) : BaseQuickViewHolder<MallMainStatusItem>(mRootView) {
    companion object {
        // Hot-patch hook checked by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing beyond the base bind is set, since MallMainStatusItem has no fields to show.
     */
    override fun bindItem(item: MallMainStatusItem) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item),
                this,
                changeQuickRedirect,
                false,
                7191
            ).isSupported
        ) return
        super.bindItem(item)
    }
}
