/*
 * Binds one home banner item in a quick-adapter list: each bind loads the banner picture at a
 * fixed 343x142 dp pixel size and installs a click handler. A click logs a banner-click event and
 * then opens the banner's jump link from the activity hosting the view, with banner source
 * parameters. The image view is found once in the constructor, while the image request and the
 * listener are refreshed on every bind.
 */
package com.bytedance.minddance.android.home.view

import android.view.View
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.util.ActivityFinder
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.home.event.HomeEventHelper
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

class HomeBannerHolder(mRootView: View) : BaseQuickViewHolder<HomeBannerItemView>(mRootView) {

    private val bannerImage = mRootView.findViewById<SmartImageView>(R.id.common_iv_item_banner_image)

    override fun bindItem(item: HomeBannerItemView) {
        super.bindItem(item)

        val imageView = bannerImage
        val picShortUrl = item.banner.picShortUrl
        // 343dp x 142dp converted to pixels
        val width = (AppConfigDelegate.getContext().resources.displayMetrics.density * 343 + 0.5f).toInt()
        // At density 3.0, height is 142 × 3 + 0.5 = 426.5, truncated to 426, and width is 1029, so
        // the suffix becomes "~1029x426.png".
        val height = (AppConfigDelegate.getContext().resources.displayMetrics.density * 142 + 0.5f).toInt()
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $picShortUrl width : $width , height : $height")
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        val url = ImageUrlBuilder.fetchWholeUrl(picShortUrl, "~" + width + "x" + height + ".png") ?: ""
        val urlList = ImageUrlBuilder.fetchAllWholeUrls(picShortUrl, "~" + width + "x" + height + ".png")
        // Load from the single URL unless a list of candidate URLs is available
        val request = (if (urlList.isNullOrEmpty()) {
            o.a(url).a(imageView.context)
        } else {
            o.a(com.bytedance.lighten.core.a.a(urlList)).a(imageView.context)
        }).a()
        if (request != null) {
            imageView.a(request)
        }

        // Set on every bind, so the handler captures the current item and not the one a recycled
        // holder showed before.
        bannerImage.setOnClickListener(createClickListener {
            // The event is logged before the activity lookup, so it is recorded even when no
            // activity is found and no link opens.
            HomeEventHelper.logClickBanner(item.banner.id,item.banner.title,item.indexId, item.banner.jumpUrl)
            ActivityFinder.findActivityFromView(it)?.let { activity ->
                LinkOpener.openLink(activity, item.banner.jumpUrl,
                    mapOf("source" to "banner", "pve_pre" to "/home_page/banner/0"))
            }
        })
    }
}
