/*
 * Binds a BannerImageItemView by passing its imageUrl to a SmartImageView that is looked up once,
 * in the constructor.
 */
package com.bytedance.minddance.android.ui.widget.view.banner.viewholder

import android.view.View
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.view.banner.itemview.BannerImageItemView
import com.selrirex.android.er.biz.ui.R

class BannerImageViewHolder(mRootView: View) : BaseQuickViewHolder<BannerImageItemView>(mRootView) {
    /**
     * If the inflated layout lacks this id, the null is caught by the non-null property type and
     * construction throws.
     */
    private val imageView: SmartImageView = mRootView.findViewById(R.id.common_iv_item_banner_image)

    override fun bindItem(item: BannerImageItemView) {
        // Base binding runs before the image URL is applied.
        super.bindItem(item)
        imageView.setImageURI(item.imageUrl)
    }
}
