/*
 * Supplies ViewPager pages, one per AvatarItem. Each page is inflated from a layout whose
 * SimpleDraweeView shows the item's image at a size taken from dimension resources.
 * instantiateItem inflates the page, attaches it to the container, loads the image and records the
 * view in viewCache. The returned view doubles as the page key, so isViewFromObject compares the
 * view to the key and destroyItem removes that key from the container. Every override except
 * getPageWidth first checks PatchProxy and returns a patched result when one exists.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.common.utility.Logger
import com.bytedance.minddance.android.common.util.CommonHelper
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model.AvatarItem
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 滑动头像的viewpager适配器
 */
class AvatarPagerAdapter(private val avatars: List<AvatarItem>) : PagerAdapter() {

    /**
     * Keyed by page position. An entry is replaced when that position is instantiated again, and
     * destroyItem never removes entries.
     */
    private val viewCache: MutableMap<Int, View> = HashMap()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val patch = PatchProxy.proxy(
                arrayOf(container, position),
                this,
                quickRedirect,
                false,
                5987
        )

        if (patch.isSupported) {
            // A patched result is used as the page key in place of the inflated view.
            return patch.result
        }

        Logger.d("AvatarPagerAdapter", "instantiateItem position=$position")

        // 载入模板avatarItem
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.mine_choose_avatar_item, null)

        // Position indexes the list directly, and getCount limits positions to 0 until
        // avatars.size.
        val towAvatar = avatars[position]

        // A click listener makes the page clickable, so it consumes taps instead of passing them
        // to views behind it.
        view.setOnClickListener(NoOpClickListener)
        // 添加到容器
        container.addView(view)

        // getDimension returns pixels as a float, and toInt truncates them.
        val avatarWidth = container.context.resources.getDimension(R.dimen.mine_edit_avatar_width).toInt()
        val avatarHeight = container.context.resources.getDimension(R.dimen.mine_edit_avatar_height).toInt()

        val avatarView = view.findViewById<SimpleDraweeView>(R.id.sdv_avatar)
        val avatarUri = towAvatar.uri
        // The size is only overridden when the inflated view already has layout params.
        if (avatarView.layoutParams != null) {
            avatarView.layoutParams.width = avatarWidth
            avatarView.layoutParams.height = avatarHeight
        }
        val imageUrl = CommonHelper.getImageUrl(avatarUri)
        // The URL gets a size suffix: for example, "u" at 120 by 120 becomes "u~120x120.png". A
        // null URL clears the image.
        avatarView.setImageURI(if (imageUrl != null) "$imageUrl~${avatarWidth}x${avatarHeight}.png" else null)

        // 同时更新缓存信息
        viewCache[position] = view
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {

        if (PatchProxy.proxy(
                        arrayOf(container, position, view),
                        this,
                        quickRedirect,
                        false,
                        5988
                ).isSupported) return

        Logger.d("AvatarPagerAdapter", "destroyItem position=$position")
        // The key is the view returned by instantiateItem, so it can be removed directly.
        container.removeView(view as View?) // 移除模板

    }

    override fun getPageWidth(position: Int): Float {
        // Each page fills the full ViewPager width.
        return 1.0f // 页宽等于ViewPager宽度
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {

        val patch = PatchProxy.proxy(
                arrayOf(view, key),
                this,
                quickRedirect,
                false,
                5989
        )

        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return view == key
    }

    override fun getCount(): Int {

        val patch = PatchProxy.proxy(
                arrayOf(),
                this,
                quickRedirect,
                false,
                5990
        )

        if (patch.isSupported) {
            return patch.result as Int
        }

        return avatars.size
    }

    override fun getItemPosition(obj: Any): Int {

        val patch = PatchProxy.proxy(
                arrayOf(obj),
                this,
                quickRedirect,
                false,
                5991
        )
        if (patch.isSupported) {
            return patch.result as Int
        }

        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of
        // keeping existing ones.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * One shared listener object serves all pages.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // no-op
        }

    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
