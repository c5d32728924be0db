/*
 * Binds a MineCouponsTabItem to a tab view made of a title TextView and a small background
 * indicator inside a RelativeLayout. It switches both views between selected and deselected looks.
 * bind sets the text and sizes the views, while onSelected and onDeselected only change the title
 * colour and the indicator's visibility.
 */
package com.bytedance.minddance.android.mine.model

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.item_view.MineCouponsTabItem
import com.bytedance.minddance.android.ui.widget.view.TabItemViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

class MineCouponsTabItemViewHolder(rootView: View) : TabItemViewHolder<MineCouponsTabItem>(rootView) {
    private val titleView = rootView.findViewById<TextView>(R.id.common_tv_tab_title)
    private val backgroundView = rootView.findViewById<View>(R.id.common_bg_tab_title)
    private val tabRoot = rootView.findViewById<RelativeLayout>(R.id.common_rly_tab_root)

    override fun bind(item: MineCouponsTabItem) {
        if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 8498).isSupported) {
            return
        }
        titleView.text = item.mTabText

        // The casts require both views to have RelativeLayout params. The params are edited in
        // place rather than replaced.
        val titleLayoutParams = titleView.layoutParams as RelativeLayout.LayoutParams
        titleLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // Converts 12 dp to pixels, rounding half up by adding 0.5 before truncating. At density
        // 1.5 this gives 12*1.5+0.5=18.5, truncated to 18 px.
        titleLayoutParams.topMargin = (12 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()

        val backgroundLayoutParams = backgroundView.layoutParams as RelativeLayout.LayoutParams
        // Uses the same dp conversion for a 20 dp wide indicator with a 3 dp top margin. At
        // density 1.5 the margin is 3*1.5+0.5=5.0, so 5 px, and the width is 20*1.5+0.5=30.5, so
        // 30 px.
        backgroundLayoutParams.width = (20 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        backgroundLayoutParams.topMargin = (3 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        backgroundView.setBackgroundResource(R.drawable.shape_rect_r2_c_16ce74_background)
    }

    override fun onSelected() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8499).isSupported) {
            return
        }
        titleView.setTextColor(AppConfigDelegate.application.resources.getColor(R.color.c_353555))
        // The indicator is visible only while selected. onDeselected sets it to GONE, which
        // removes it from layout.
        ViewUtils.show(backgroundView)
    }

    override fun onDeselected() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8500).isSupported) {
            return
        }
        titleView.setTextColor(AppConfigDelegate.application.resources.getColor(R.color.c_353555_66))
        ViewUtils.setGone(backgroundView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
