/*
 * Drives a cover-flow avatar picker. setItems builds every page view up front from AvatarInfo
 * entries, loads each avatar image at a size taken from dimension resources, and keeps the views
 * in items. The PagerAdapter methods then only attach, detach and count those prebuilt views.
 * Because instantiateItem returns the view itself as the page key, isViewFromObject is an identity
 * check. As the ViewPager's page change listener, the adapter scales pages during a scroll so the
 * centred page is at 1.0 and its neighbours at 0.8. It also forwards page selections to the
 * PageSelectListener given through setPageSelectListener.
 */
package com.bytedance.minddance.android.mine.widget.coverflowviewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bytedance.common.utility.h
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.AvatarInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

class CoverFlowAdapter(
    private val mContext: Context
) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * Holds one prebuilt view per avatar, in list order. A page's position in the pager is its
     * index here, and every adapter method reads this list.
     */
    private val items = mutableListOf<View>()

    fun setItems(lists: List<AvatarInfo>, currentIndex: Int) {
        if (PatchProxy.proxy(
                arrayOf(lists, currentIndex),
                this,
                changeQuickRedirect,
                false,
                9045
            ).isSupported
        ) {
            return
        }
        // Clearing first makes the list mirror only the new data.
        this.items.clear()
        lists.forEachIndexed { index, avatarInfo ->
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.mine_choose_avatar_item, null)
            // Setting a click listener makes the item clickable, so taps on it are consumed by the
            // item even though the handler does nothing.
            itemView.setOnClickListener(EmptyClickListener)
            val width = mContext.resources.getDimension(R.dimen.mine_edit_avatar_width).toInt()
            val height = mContext.resources.getDimension(R.dimen.mine_edit_avatar_height).toInt()
            val avatarView = itemView.findViewById<SmartImageView>(R.id.sdv_avatar)
            val avatarUrl = avatarInfo.getAvatarUrl()
            LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $avatarUrl width : $width , height : $height")
            // A negative size throws out of setItems, so notifyDataSetChanged is never reached.
            if (width < 0 || height < 0) {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
            // The size suffix is built from the truncated dimensions, so 180 by 180 gives
            // ~180x180.png. A null whole URL falls back to the empty string, which is used only
            // when urlList is null or empty.
            val url = ImageUrlBuilder.instance.fetchWholeUrl(
                avatarUrl,
                "~${width}x${height}.png"
            ) ?: ""
            val urlList = ImageUrlBuilder.instance.fetchAllWholeUrls(
                avatarUrl,
                "~${width}x${height}.png"
            )
            // Load from the url list when there is one, else from the single url
            val requestBuilder = if (urlList.isNullOrEmpty()) {
                o.a(url).a(avatarView.context)
            } else {
                o.a(com.bytedance.lighten.core.a.a(urlList)).a(avatarView.context)
            }
            val request = requestBuilder.a()
            if (request != null) {
                avatarView.a(request)
            }
            // The starting scales match what onPageScrolled produces at rest: the page at
            // currentIndex is at full size and every other page is at 0.8.
            if (index == currentIndex) {
                itemView.scaleX = 1f
                itemView.scaleY = 1f
            } else {
                itemView.scaleX = 0.8f
                itemView.scaleY = 0.8f
            }
            this.items.add(itemView)
        }
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (PatchProxy.proxy(
                arrayOf(container, position, `object`),
                this,
                changeQuickRedirect,
                false,
                9046
            ).isSupported
        ) {
            return
        }
        // Removes the view from the container but keeps it in items, so instantiateItem can add
        // the same view again when the page comes back.
        container.removeView(items[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(container, position),
            this,
            changeQuickRedirect,
            false,
            9047
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result
        }
        val itemView = items[position]
        container.addView(itemView)
        return itemView
    }

    override fun getCount(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9048)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return items.size
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(view, key), this, changeQuickRedirect, false, 9049)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Identity is enough here because instantiateItem returns the page view itself as the key.
        return view === key
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(position, positionOffset, positionOffsetPixels),
                this,
                changeQuickRedirect,
                false,
                9050
            ).isSupported
        ) {
            return
        }
        h.b("onPageScrolled=", "position=$position,positionOffset=$positionOffset")
        // position is the left page of the pair being scrolled, and positionOffset runs from 0 to
        // 1 toward the next page. The left page shrinks from 1 to 0.8 while the next one grows
        // from 0.8 to 1. At offset 0.5 both are 0.9 (1 - 0.5 * 0.2 and 0.5 * 0.2 + 0.8).
        if (items.size <= 0) return
        if (position < items.size) {
            items[position].scaleX = 1 - positionOffset * (1 - 0.8f)
            items[position].scaleY = 1 - positionOffset * (1 - 0.8f)
        }
        // Skipped on the last page, where position + 1 would be past the end of items.
        if (position < items.size - 1) {
            items[position + 1].scaleX = positionOffset * (1 - 0.8f) + 0.8f
            items[position + 1].scaleY = positionOffset * (1 - 0.8f) + 0.8f
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                9051
            ).isSupported
        ) {
            return
        }
        // Forwards the selection to the owner; if no listener is set, the selection is ignored
        // here.
        pageSelectListener?.onPageSelected(position)
    }

    private var pageSelectListener: PageSelectListener? = null

    fun setPageSelectListener(pageSelectListener: PageSelectListener?) {
        this.pageSelectListener = pageSelectListener
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
