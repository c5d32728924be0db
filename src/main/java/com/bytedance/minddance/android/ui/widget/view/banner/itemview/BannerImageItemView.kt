/*
 * Banner list item that holds one image URL. Its VH_CREATOR pairs the layout
 * common_item_banner_image with BannerImageViewHolder, which reads imageUrl when it binds. The
 * item reports itself as enabled and expanded but not selectable.
 */
package com.bytedance.minddance.android.ui.widget.view.banner.itemview

import androidx.annotation.Keep
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.view.banner.viewholder.BannerImageViewHolder
import com.selrirex.android.er.biz.ui.R

class BannerImageItemView : ListItem() {
    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
                { R.layout.common_item_banner_image },
                { view -> BannerImageViewHolder(view) }
        )
    }

    /**
     * Starts empty until the caller assigns a URL.
     */
    var imageUrl: String = ""

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }
}
