/*
 * Wraps one app banner from the service proto, with its index and size, as a list item that is
 * always enabled, never selectable and always expanded.
 */
package com.bytedance.minddance.android.home.view

import androidx.annotation.Keep
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

class HomeBannerItemView(val indexId: Int, val banner: Pb_Service.AppBanner, private val height: Int, private val width: Int) : ListItem() {

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }

    companion object {
        @JvmField
        @Keep
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.er_home_banner_item_view }) { view -> HomeBannerHolder(view) }
    }
}
